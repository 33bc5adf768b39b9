/*
 * Handles the send button. It scrolls the list to the message-count position on the UI thread,
 * then refreshes and redraws the adapter's contact data, and finally sends the message.
 */
package com.lannero.controller.activity

import android.view.View

internal class ChatConversationSendClickListener(
    private val activity: NewChatConversationActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.runOnUiThread {
            activity.chat_conversation_recyclerview.smoothScrollToPosition(activity.messageList.size)
            activity.chat_conversation_recyclerview.layoutManager!!.scrollToPosition(
                activity.messageList.size
            )
        }
        activity.recyclerDetailConversationAdapter!!.refreshContactData()
        activity.recyclerDetailConversationAdapter!!.notifyDataSetChanged()
        activity.sendMessage()
    }
}
