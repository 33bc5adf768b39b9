/*
 * Handles the share-post reply: after the dialog is hidden, a PostCommentModel whose errorCode is
 * not 3 opens the room from the response, marks the held postData as shared and returns it as JSON
 * with postItemPosition in an OK result.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.applozic.mobicommons.json.GsonUtils
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.PostCommentModel
import com.lannero.util.LanneRoApplication

private fun EditPostActivity.handleSharePostResponse(respSuccess: Any?) {
    appUtil.hideprogressAlertDialog(this)

    if (respSuccess is PostCommentModel) {
        val respData = respSuccess as PostCommentModel
        if (respData.errorCode != 3) {
            // The !! here and below require postItemPosition and postData to be non-null, or they
            // throw.
            appUtil.gotoRoomProfile(
                this,
                postItemPosition!!,
                respData.details.room_id
            )

            // The flag is set on the existing postData, not on respData.details, so the caller
            // gets its own post back marked shared.
            postData!!.postShared = true
            val jsonfromObject = GsonUtils.getJsonFromObject(
                postData,
                GetRoomAllPostResponseModel.postData::class.java
            )

            val result = Intent()
            result.putExtra("postData", jsonfromObject)
            result.putExtra("postItemPosition", postItemPosition!!)
            setResult(Activity.RESULT_OK, result)
            finish()
        } else {
            Toast.makeText(
                LanneRoApplication.getInstance(),
                respData.errorMessage,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
