/*
 * Before a conversation download runs, turns off the swipe-to-refresh spinner if swipeLayout
 * returns a layout.
 */
package com.lannero.controller.activity

internal class DownloadConversationPreExecuteHideRefresh(
    private val conversation: NewChatConversationActivity.DownloadConversation
) : Runnable {
    override fun run() {
        if (conversation.swipeLayout() != null) {
            val layout = conversation.swipeLayout()!!
            layout.isRefreshing = false
        }
    }
}
