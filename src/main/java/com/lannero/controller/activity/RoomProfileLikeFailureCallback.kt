/*
 * Reports a failed like request on RoomProfileActivity as a toast, using the same null, String and
 * DEBUG rules as the join callback.
 */
package com.lannero.controller.activity

import android.widget.Toast
import com.lannero.R
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts

class RoomProfileLikeFailureCallback(
    private val activity: RoomProfileActivity,
    private val respFail: Any?
) {

    /**
     * run switches to no dispatcher, so the caller chooses the thread it runs on.
     */
    fun run() {
        if (respFail == null) {
            Toast.makeText(
                LanneRoApplication.instance,
                activity.resources.getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        } else if (respFail is String && ApiConsts.DEBUG) {
            Toast.makeText(LanneRoApplication.instance, respFail, Toast.LENGTH_SHORT).show()
        }
    }
}
