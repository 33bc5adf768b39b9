/*
 * Provides UI helpers: a connectivity check that raises an alert when offline, one Dialog slot
 * used by both a loading dialog and a go-to-settings prompt, and EditText validators that put
 * errors on the field. Both show methods assign the single dialog field, so either hide method
 * closes whichever dialog was shown last. isValidEmail first runs checkEditText and only then
 * tests the address format.
 */
package com.lannero.esoapps.Helpers

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import android.util.Patterns
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.lannero.R

class AppHelper(context: Context) {
    var context = context
    /**
     * Holds the most recently shown loading or settings dialog and stays null until one is shown.
     */
    var dialog: Dialog? = null
    /**
     * Returns true only when there is an active network that reports connected. With no active
     * network, for example in airplane mode, it shows the alert built with the constructor's
     * context and returns false.
     */
    fun isNetworkAvailable(
        context: Context,
        title: String,
        msg: String,
        positiveBtnMsg: String
    ): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager;
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        val isConnected: Boolean = activeNetwork?.isConnected == true
        return if (isConnected) {
            true
        } else {
            noInternetAlertDialog(title, msg, positiveBtnMsg)
            false
        }
    }

    /**
     * The alert cannot be cancelled by back or by tapping outside, so the positive button is the
     * only way to close it.
     */
    fun noInternetAlertDialog(title: String, msg: String, positiveBtnMsg: String = "ok") {
        val alertBuilder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(
                positiveBtnMsg,
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    dialog.cancel()
                })
            .setTitle(title)
        alertBuilder.show()
    }

    /**
     * Because the dialog is not cancelable, it stays up until hideLoadingAlertDialog is called.
     * The layout must contain loadingMessageText, or the cast after findViewById throws.
     */
    fun showLoadingAlertDialog(activity: Activity, message: String) {
        dialog = Dialog(activity, R.style.AlertDialogTheme)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(false)
        dialog!!.setContentView(R.layout.item_loading_dialog)
        val loadingMsgTv: TextView = dialog!!.findViewById(R.id.loadingMessageText) as TextView
        loadingMsgTv.text = message
        dialog!!.show()
    }

    /**
     * The context argument is not used. If no dialog has been shown, the call does nothing.
     */
    fun hideLoadingAlertDialog(context: Context) {
        if (dialog != null) {
            dialog?.hide()
            dialog?.dismiss()
        }
    }

    /**
     * imgResName is passed to setImageResource, so it must be a drawable resource id.
     */
    fun showGoToSettingAlertDialog(
        activity: Activity,
        title: String,
        imgResName: Int,
        settingIntent: Intent,
        intentCode: Int
    ) {
        dialog = Dialog(activity, R.style.AlertDialogTheme)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(false)
        dialog!!.setContentView(R.layout.go_to_setting_dialog)
        val loadingMsgTv: TextView = dialog!!.findViewById(R.id.msgTvSettingDialog) as TextView
        val img: ImageView = dialog!!.findViewById(R.id.imgSettingDialog) as ImageView
        val okBtn: Button = dialog!!.findViewById(R.id.okBtnSettingDialog) as Button
        val cancelBtn: Button = dialog!!.findViewById(R.id.cancelBtnSettingDialog) as Button
        loadingMsgTv.text = title
        img.setImageResource(imgResName)
        dialog!!.show()
        okBtn.setOnClickListener {
            if (dialog != null) {
                dialog?.dismiss()
            }
            // intentCode comes back to the activity's onActivityResult, letting the caller tell
            // this settings return apart from others.
            activity.startActivityForResult(settingIntent, intentCode)
        }
        cancelBtn.setOnClickListener {
            if (dialog != null) {
                dialog?.hide()
                dialog?.dismiss()
            }
        }
    }

    /**
     * Works the same as hideLoadingAlertDialog and closes whichever dialog is in the shared field.
     */
    fun hideSettingAlertDialog(context: Context) {
        if (dialog != null) {
            dialog?.hide()
            dialog?.dismiss()
        }
    }
    fun checkEditText(editText: EditText, hintMsg:String): Boolean {
        // Text made only of spaces, such as "   ", fails here just like empty text. The hint is
        // set as the field error and the method returns false.
        if (editText.text.length==0 || editText.text.isBlank()){
            editText.error = hintMsg
            return false
        }
        return true
    }
    fun isValidEmail(editText: EditText, wrongEdtHint: String, wrongInputHint:String): Boolean {
        if (checkEditText(editText, wrongEdtHint)) {
            val target: CharSequence = editText.text.toString()
            if (!TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()) {
                // On valid input a check drawable is placed at the end of the field.
                editText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context, R.drawable.ic_right_sign),
                    null
                )
                return true
            } else {
                Toast.makeText(context, wrongInputHint, Toast.LENGTH_SHORT).show()
                editText.error = wrongInputHint
                return false
            }
        } else return false
    }
}
