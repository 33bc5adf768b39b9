/*
 * Handles the result of the edit-post request on the main thread. Each path first hides the
 * progress dialog. On success it stores the returned post details on the activity, sends them back
 * to the calling screen as JSON together with the item position, and closes the screen. An error
 * response or a failure only shows a toast.
 */
package com.lannero.controller.activity

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.applozic.mobicommons.json.GsonUtils
import com.lannero.R
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.PostCommentModel
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditPostCallback(private val activity: EditPostActivity) : CommonApiResponseInterface {
    override fun onApiResponse(respSuccess: Any?) {
        // The response may arrive off the main thread, so the dialog, toast and finish calls run
        // on Dispatchers.Main.
        CoroutineScope(Dispatchers.Main).launch {
            activity.appUtil.hideprogressAlertDialog(activity)
            with(respSuccess) {
                // A response of any other type only hides the dialog and does nothing else.
                if (this is PostCommentModel) {
                    // Error code 3 is handled as a rejection and its message is shown; any other
                    // code is handled as success.
                    if (this.errorCode != 3) {
                        activity.postData = this.details
                        // The details are stored on the activity first and then serialized with
                        // the postData type, so the caller can rebuild the object from the
                        // "postData" extra.
                        val postDataJson = GsonUtils.getJsonFromObject(
                            activity.postData,
                            GetRoomAllPostResponseModel.postData::class.java
                        )
                        val intent = Intent()
                        intent.putExtra("postData", postDataJson)
                        intent.putExtra("postItemPosition", activity.postItemPosition)
                        // RESULT_OK together with postItemPosition lets the caller match the
                        // returned data to its list entry.
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    } else {
                        Toast.makeText(LanneRoApplication.instance!!, this.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
    override fun onApiFailure(respFail: Any?) {
        CoroutineScope(Dispatchers.Main).launch {
            activity.appUtil.hideprogressAlertDialog(activity)
            if (null == respFail){
                Toast.makeText(LanneRoApplication.instance!!, activity.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            }else if (respFail is String && ApiConsts.DEBUG) {
                Toast.makeText(LanneRoApplication.instance!!, respFail, Toast.LENGTH_SHORT).show()
            }else{
                Toast.makeText(LanneRoApplication.instance!!, activity.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
