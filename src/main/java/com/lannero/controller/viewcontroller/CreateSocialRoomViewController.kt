/*
 * Forwards back presses from the create-social-room view to a host through this class's own
 * Listener. Call bindView first: both fields are lateinit, so calling onStart, onStop or
 * onBackPressed before it throws UninitializedPropertyAccessException.
 */
package com.lannero.controller.viewcontroller

import com.lannero.util.ScreenNavigator
import com.lannero.view.viewclasses.BaseCreateSocialRoom
import com.lannero.view.viewclasses.CreateSocialRoomView

class CreateSocialRoomViewController(private val navigator: ScreenNavigator): BaseCreateSocialRoom.Listener {

    private lateinit var viewMvc: CreateSocialRoomView
    private lateinit var listener: Listener

    fun bindView(viewMvc: CreateSocialRoomView, listener: Listener) {
        this.viewMvc = viewMvc
        this.listener = listener
    }

    fun onStart() {
        viewMvc.registerListener(this)
    }

    fun onStop() {
        viewMvc.unregisterListener(this)
    }

    override fun onBackPressed() {
        listener.performBackAction()
    }

    /**
     * Implemented by whoever binds this controller; performBackAction is its only callback.
     */
    interface Listener {
        fun performBackAction()
    }


}
