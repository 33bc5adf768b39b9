/*
 * Shows a short failure toast through the application context: the generic something_went_wrong
 * text by default, or the raw response text when it is a String and ApiConsts.DEBUG is set.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.widget.Toast
import com.lannero.R
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts

fun CreatePostActivity.showFailureToast(respFail: Any?) {
    if (respFail == null) {
        Toast.makeText(
            LanneRoApplication.getInstance(),
            resources.getString(R.string.something_went_wrong),
            Toast.LENGTH_SHORT
        ).show()
    } else {
        // Non-string responses, and any response while DEBUG is off, fall through to the generic
        // message.
        if (respFail is String && ApiConsts.DEBUG) {
            Toast.makeText(
                LanneRoApplication.getInstance(), respFail.toString(),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                LanneRoApplication.getInstance(),
                resources.getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
