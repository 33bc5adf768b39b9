/*
 * A cancel listener for the send-message dialog that takes no action.
 */
package com.lannero.controller.activity

import android.content.DialogInterface

internal object ProcessSendMessageCancelNoOp : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        // No operation
    }
}
