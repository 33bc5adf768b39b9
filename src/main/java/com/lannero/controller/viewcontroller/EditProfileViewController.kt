/*
 * Connects the edit-profile view to a host. After bindView, onStart and onStop register and
 * unregister this controller with the view. A back press from the view is passed on to the host's
 * performBackAction.
 */
package com.lannero.controller.viewcontroller

import com.lannero.util.ScreenNavigator
import com.lannero.view.viewclasses.BaseEditProfile
import com.lannero.view.viewclasses.EditProfileView

class EditProfileViewController(private val screenNavigator: ScreenNavigator) : BaseEditProfile.Listener {

    private lateinit var viewMvc : EditProfileView
    private lateinit var listener: Listener

    fun bindView(viewMvc: EditProfileView, listener: Listener) {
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
     * Receives the eight profile field values from the view, all as strings, in the order declared
     * here.
     */
    override fun onSaveClicked(
        gender: String,
        bio: String,
        firstName: String,
        lastName: String,
        emailID: String,
        language: String,
        country: String,
        aboutMe: String
    ) {

    }

    interface Listener {
        fun performBackAction()
    }
}
