/*
 * After a download, anchors the list so that the last message's item sits at the top edge with no
 * offset.
 */
package com.lannero.controller.activity

internal class DownloadConversationPostExecuteScrollToEnd (
    private val conversation: NewChatConversationActivity.DownloadConversation
) : Runnable {
    override fun run() {
        // Posting to the RecyclerView runs the scroll from its message queue, after any work
        // already queued there.
        conversation.recyclerView.post {
            if (conversation.linearLayoutManager() != null) {
                val manager = conversation.linearLayoutManager()!!
                manager.scrollToPositionWithOffset(conversation.messageList.size - 1, 0)
            }
        }
    }
}
