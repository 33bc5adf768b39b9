/*
 * A click listener for the download's pre-execute dialog that clears loadMore on the download
 * task, whichever button is pressed.
 */
package com.lannero.controller.activity

import android.content.DialogInterface

internal class DownloadConversationPreExecuteCancel(
    private val conversation: NewChatConversationActivity.DownloadConversation
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        conversation.loadMore = false
    }
}
