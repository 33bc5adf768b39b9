/*
 * Toasts a received-friend-request failure, raw String text only when ApiConsts.DEBUG is set and a
 * generic message otherwise; unlike the edit and share handlers it leaves the progress dialog
 * alone.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.widget.Toast
import com.lannero.R
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts

private fun EditPostActivity.showReceivedFriendRequestFailure(respFail: Any?) {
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
      // Non-String failures, and any String when DEBUG is off, get the generic message.
      Toast.makeText(
         LanneRoApplication.getInstance(),
         resources.getString(R.string.something_went_wrong),
         Toast.LENGTH_SHORT
      ).show()
   }
}
