/*
 * A click listener for the invalid-pattern dialog whose buttons take no further action.
 */
package com.lannero.controller.activity

import android.content.DialogInterface

internal object InvalidPatternDialogClickNoOp : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // No operation
    }
}
