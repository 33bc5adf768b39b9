/*
 * Shows a share dialog whose options report the user's choice through dialogCallBack as an integer
 * code. The dialog is stored in a nullable companion field. showShareDialog builds it and wires
 * the options, and after a choice the caller can use showShareDialogView to bring the options
 * back. Choosing an option hides the options and shows a progress bar, then fires the callback.
 * The dialog stays open until someone dismisses or cancels it.
 */
package com.lannero.util

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.lannero.R

class DialogUtils {
    companion object {

        /**
         * The dialog is nullable, so showShareDialogView does nothing until showShareDialog has
         * run once. Each new showShareDialog call replaces the stored dialog.
         */
        var dialog: Dialog? = null

        fun showShareDialog(
            context: Context, dialogCallBack: ((Int) -> Unit), isContact: Boolean
        ) {
            dialog = Dialog(context, R.style.CustomDialog)
            dialog!!.requestWindowFeature(1)
            dialog!!.setCancelable(true)
            dialog!!.setContentView(R.layout.share_dialog)
            val rootLayout = dialog!!.findViewById(R.id.rootLayout) as RelativeLayout
            val mainLayout = dialog!!.findViewById(R.id.mainLayout) as LinearLayout
            val progressBar = dialog!!.findViewById(R.id.progressBar) as ProgressBar
            val createSocialRoom = dialog!!.findViewById(R.id.createSocialRoom) as LinearLayout
            val createPrivateRoom = dialog!!.findViewById(R.id.createPrivateRoom) as LinearLayout
            val joinedPrivateRoom = dialog!!.findViewById(R.id.joinedPrivateRoom) as LinearLayout
            val icContactLayout = dialog!!.findViewById(R.id.icContactLayout) as LinearLayout
            val tvAppTitle = dialog!!.findViewById(R.id.tvAppTitle) as TextView


            // In contact mode only the contact option stays visible, so the only code the callback
            // can then receive is 2.
            if (isContact) {
                createSocialRoom.visibility = View.GONE
                createPrivateRoom.visibility = View.GONE
                joinedPrivateRoom.visibility = View.GONE
                tvAppTitle.setText(context.resources.getString(R.string.share_room))
            } else {
                tvAppTitle.setText(context.resources.getString(R.string.share_post))

            }
            // This empty listener consumes taps on the background, so they do not close the
            // dialog. setCancelable(true) still lets the back key cancel it.
            rootLayout.setOnClickListener {
            }
            // Each option sends its own code: social room 0, private room 1, contact 2, joined
            // private room 3. INVISIBLE keeps the options' space, so the progress bar appears
            // without the layout resizing.
            createSocialRoom.setOnClickListener {
                mainLayout.visibility = View.INVISIBLE
                progressBar.visibility = View.VISIBLE
                dialogCallBack(0)
            }
            createPrivateRoom.setOnClickListener {
                mainLayout.visibility = View.INVISIBLE
                progressBar.visibility = View.VISIBLE
                dialogCallBack(1)
            }
            icContactLayout.setOnClickListener {
                mainLayout.visibility = View.INVISIBLE
                progressBar.visibility = View.VISIBLE
                dialogCallBack(2)
            }
            joinedPrivateRoom.setOnClickListener {
                mainLayout.visibility = View.INVISIBLE
                progressBar.visibility = View.VISIBLE
                dialogCallBack(3)
            }
            dialog!!.show()
        }

        /**
         * Reverses the loading state that an option click set, so the user can choose again.
         */
        fun showShareDialogView() {
            if (dialog != null) {
                val mainLayout = dialog!!.findViewById(R.id.mainLayout) as LinearLayout
                val progressBar = dialog!!.findViewById(R.id.progressBar) as ProgressBar
                mainLayout.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }
        }


    }
}
