/*
 * Handles the edit-post reply: the progress dialog is hidden first, then a PostCommentModel whose
 * errorCode is not 3 has its details stored in postData, serialized to JSON with Gson and returned
 * with postItemPosition as an OK result before the activity finishes.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.applozic.mobicommons.json.GsonUtils
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.PostCommentModel
import com.lannero.util.LanneRoApplication

private fun EditPostActivity.handleEditPostResponse(respSuccess: Any?) {
    appUtil.hideprogressAlertDialog(this)

    // Any other reply type only hides the dialog and leaves the activity open.
    if (respSuccess is PostCommentModel) {
        val respData = respSuccess as PostCommentModel
        // errorCode 3 means the edit was rejected, so its errorMessage is toasted and no result is
        // set.
        if (respData.errorCode != 3) {
            postData = respData.details
            val jsonfromObject = GsonUtils.getJsonFromObject(
                postData,
                GetRoomAllPostResponseModel.postData::class.java
            )

            val result = Intent()
            result.putExtra("postData", jsonfromObject)
            result.putExtra("postItemPosition", postItemPosition)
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
