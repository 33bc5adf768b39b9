/*
 * Connects the chat home screen view to this controller as its listener. bindView must run first,
 * then onStart registers with the view and onStop unregisters. initViewPager passes the given
 * adapter, possibly null, straight to the view.
 */
package com.lannero.controller.viewcontroller

import com.lannero.controller.adapters.ChatViewPagerAdapter
import com.lannero.view.viewclasses.BaseChatHomeScreen
import com.lannero.view.viewclasses.ChatHomeScreenView

class ChatController: BaseChatHomeScreen.Listener {

    private lateinit var viewMvc: ChatHomeScreenView

    fun bindView(viewMvc: ChatHomeScreenView) {
        this.viewMvc = viewMvc
    }

    fun onStart() {
        viewMvc.registerListener(this)
    }

    fun onStop() {
        viewMvc.unregisterListener(this)
    }

    override fun onVoiceCallAction() {

    }

    override fun onVideoCallAction() {

    }

    fun initViewPager(viewPagerAdapter: ChatViewPagerAdapter?) {
        viewMvc.initViewPager(viewPagerAdapter)
    }

}
