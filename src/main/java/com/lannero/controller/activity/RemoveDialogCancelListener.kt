/*
 * A dialog button listener that cancels the dialog, whichever button was pressed.
 */
package com.lannero.controller.activity

import android.content.DialogInterface

object RemoveDialogCancelListener : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }

}
