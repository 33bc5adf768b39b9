/*
 * Reports an edit-post failure by hiding the progress dialog and toasting a generic error, unless
 * the failure is a String and ApiConsts.DEBUG is on, in which case the raw text is shown.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.widget.Toast
import com.lannero.R
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts

private fun EditPostActivity.showEditPostFailure(respFail: Any?) {
   appUtil.hideprogressAlertDialog(this)
   val resources = this.resources

   if (respFail == null) {
      Toast.makeText(
         LanneRoApplication.getInstance(),
         resources.getString(R.string.something_went_wrong),
         Toast.LENGTH_SHORT
      ).show()
   } else if (respFail is String && ApiConsts.DEBUG) {
      // Raw failure text reaches the user only in debug builds.
      Toast.makeText(
         LanneRoApplication.getInstance(),
         respFail,
         Toast.LENGTH_SHORT
      ).show()
   } else {
      // Non-String failures and any String with DEBUG off end here.
      Toast.makeText(
         LanneRoApplication.getInstance(),
         resources.getString(R.string.something_went_wrong),
         Toast.LENGTH_SHORT
      ).show()
   }
}
