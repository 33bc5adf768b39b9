/*
 * Shows an API failure as a short toast on the application context, using resources from the
 * activity.
 */
package com.lannero.controller.activity

import android.content.Context
import android.widget.Toast
import com.lannero.R
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts

class ApiFailureToast(private val activity: PostCommentsOrLikesActivity, private val respFail: Any?) {

    fun show() {
        when {
            respFail == null -> {
                Toast.makeText(
                    LanneRoApplication.instance as Context,
                    activity.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT
                ).show()
            }
            // Only a String failure with ApiConsts.DEBUG set shows its own text. A String while
            // DEBUG is false, or any non-String value, falls through to the generic message below.
            respFail is String && ApiConsts.DEBUG -> {
                Toast.makeText(LanneRoApplication.instance as Context, respFail as String?, Toast.LENGTH_SHORT).show()
            }
            else -> {
                Toast.makeText(
                    LanneRoApplication.instance as Context,
                    activity.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }
}
