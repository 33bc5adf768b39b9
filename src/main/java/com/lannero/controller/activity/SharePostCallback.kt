/*
 * Takes the result of a post edit for one EditPostActivity and turns it into UI. On success it
 * returns the edited post to the caller, finishes the activity and opens the room profile;
 * otherwise it shows a toast. Both paths read appUtil, postData and postItemPosition from the
 * activity it holds, so those must be set before a callback arrives.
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

/**
 * Handles the edit response. Both callbacks switch to Main because they touch the dialog, toasts
 * and the activity.
 */
class SharePostCallback(val activity: EditPostActivity) : CommonApiResponseInterface {
    override fun onApiResponse(respSuccess: Any?) {
        // A new Main scope is made on each call, so the body runs after this method returns and is
        // not tied to the activity's lifecycle.
        CoroutineScope(Dispatchers.Main).launch {

            // Hidden first so the dialog closes on every outcome. Responses that are not
            // PostCommentModel do nothing else.
            activity.appUtil.hideprogressAlertDialog(activity)
            if (respSuccess is PostCommentModel) {

                // Only errorCode 3 counts as failure and shows the server message. Any other code
                // is treated as success.
                if (respSuccess.errorCode != 3) {
                    // postData goes back to the caller as JSON, along with its list position, in
                    // the result intent.
                    val PostDataArray = GsonUtils.getJsonFromObject(
                        activity!!.postData,
                        GetRoomAllPostResponseModel.postData::class.java
                    )
                    // The intent is empty apart from the two extras put on it below.
                    val intent = Intent()
                    intent.putExtra("postData", PostDataArray)
                    // The position is the one the activity holds, passed back unchanged.
                    intent.putExtra("postItemPosition", activity!!.postItemPosition)
                    // setResult comes before finish so the caller gets RESULT_OK with these
                    // extras.
                    activity!!.setResult(Activity.RESULT_OK, intent)

                    activity!!.finish()
                    // finish does not end this method, so the room profile still opens with the
                    // response's room_id after finish is requested.
                    activity.appUtil.gotoRoomProfile(activity, activity.postItemPosition, respSuccess.details.room_id)


                } else {
                    // The toast uses the application context rather than the activity.
                    Toast.makeText(
                        LanneRoApplication.getInstance(),
                        respSuccess.errorMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }


        }
    }

    /**
     * Every failure path hides the dialog and then shows exactly one toast.
     */
    override fun onApiFailure(respFail: Any?) {
        CoroutineScope(Dispatchers.Main).launch {

            activity.appUtil.hideprogressAlertDialog(activity)
            // A null failure gets the generic message.
            if (respFail == null) {
                Toast.makeText(
                    LanneRoApplication.getInstance(),
                    activity.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT
                ).show()
            } else if (respFail is String) {
                val message = respFail
                // Raw failure strings are shown only when ApiConsts.DEBUG is set. Otherwise the
                // generic message is shown.
                if (ApiConsts.DEBUG) {
                    Toast.makeText(LanneRoApplication.getInstance(), message, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(
                        LanneRoApplication.getInstance(),
                        activity.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                // A failure object that is neither null nor a String also gets the generic
                // message.
                Toast.makeText(
                    LanneRoApplication.getInstance(),
                    activity.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT
                ).show()
            }


        }
    }
}
