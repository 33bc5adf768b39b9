/*
 * After a conversation download, scrolls the list to the position equal to the download's own
 * messageList size, first smoothly and then instantly.
 */
package com.lannero.controller.activity

internal class DownloadConversationPostExecuteScroll(
    private val conversation: NewChatConversationActivity.DownloadConversation
) : Runnable {
    override fun run() {
        conversation.activity.chat_conversation_recyclerview.smoothScrollToPosition(conversation.messageList.size)
        conversation.activity.chat_conversation_recyclerview.layoutManager!!.scrollToPosition(
            conversation.messageList.size
        )
    }
}
