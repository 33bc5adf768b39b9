/*
 * Once an attachment task finishes, scrolls the conversation list toward the position equal to the
 * message count, first smoothly and then with an instant jump.
 */
package com.lannero.controller.activity

internal class AttachmentAsyncTaskPostExecuteScroll (
    private val task: NewChatConversationActivity.AttachmentAsyncTask
) : Runnable {
    override fun run() {
        task.activity.chat_conversation_recyclerview.smoothScrollToPosition(task.activity.messageList.size)
        task.activity.chat_conversation_recyclerview.layoutManager!!.scrollToPosition(
            task.activity.messageList.size
        )
    }
}
