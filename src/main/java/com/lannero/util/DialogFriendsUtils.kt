/*
 * Builds a share dialog from share_dialog with the share_post title and keeps it in a companion
 * field. showShareDialogView can later reach that same dialog, show its main layout and hide the
 * progress bar. showShareDialog must run before showShareDialogView, because dialog is lateinit
 * and reading it unassigned throws. Tapping the root layout closes the dialog. The contact
 * option's click handler does nothing, and the callback passed in is never invoked.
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

class DialogFriendsUtils {
    companion object {

        /**
         * Holds a single dialog shared by all callers. Each showShareDialog call overwrites it
         * with a new one.
         */
        lateinit var dialog: Dialog

        fun showShareDialog(
            context: Context, dialogCallBack: ((Int) -> Unit)
        ) {
            dialog = Dialog(context, R.style.CustomDialog)
            dialog.requestWindowFeature(1)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.share_dialog)
            val rootLayout = dialog.findViewById(R.id.rootLayout) as RelativeLayout
            val mainLayout = dialog.findViewById(R.id.mainLayout) as LinearLayout
            val progressBar = dialog.findViewById(R.id.progressBar) as ProgressBar
            val icContactLayout = dialog.findViewById(R.id.icContactLayout) as LinearLayout
            val tvAppTitle = dialog.findViewById(R.id.tvAppTitle) as TextView

            tvAppTitle.setText(context.resources.getString(R.string.share_post))
            rootLayout.setOnClickListener {
                dialog.dismiss()
            }
            icContactLayout.setOnClickListener {
            }
            dialog.show()
        }

        fun showShareDialogView() {
            // A lateinit property is never null once assigned, so this check only passes after
            // showShareDialog has run.
            if (dialog != null) {
                val mainLayout = dialog.findViewById(R.id.mainLayout) as LinearLayout
                val progressBar = dialog.findViewById(R.id.progressBar) as ProgressBar
                mainLayout.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }
        }


    }
}
