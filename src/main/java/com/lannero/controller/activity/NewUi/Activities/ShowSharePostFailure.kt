/*
 * Reports a share-post failure the same way as the edit-post handler: dialog hidden, then a
 * generic toast, or the raw String when ApiConsts.DEBUG is true.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.widget.Toast
import com.lannero.R
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts

private fun EditPostActivity.showSharePostFailure(respFail: Any?) {
   appUtil.hideprogressAlertDialog(this)

   if (respFail == null) {
      Toast.makeText(
         LanneRoApplication.getInstance(),
         resources.getString(R.string.something_went_wrong),
         Toast.LENGTH_SHORT
      ).show()
   } else if (respFail is String && ApiConsts.DEBUG) {
      Toast.makeText(
         LanneRoApplication.getInstance(),
         respFail,
         Toast.LENGTH_SHORT
      ).show()
   } else {
      // Reached for non-String failures and for any String when DEBUG is off.
      Toast.makeText(
         LanneRoApplication.getInstance(),
         resources.getString(R.string.something_went_wrong),
         Toast.LENGTH_SHORT
      ).show()
   }
}
