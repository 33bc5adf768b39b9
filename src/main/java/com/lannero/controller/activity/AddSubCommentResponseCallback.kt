/*
 * Applies the reply to a posted sub-comment: the returned post replaces the activity's postData,
 * and the list is rebuilt in mode 3 on a Default-dispatcher coroutine. Failures only show a toast,
 * and both paths clear isCommentInPro.
 */
package com.lannero.controller.activity

import android.widget.Toast
import com.lannero.R
import com.lannero.model.apiresponsemodel.PostCommentModel
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddSubCommentResponseCallback(
    private val activity: PostCommentsOrLikesActivity,
    private val commentId: Int
) : CommonApiResponseInterface {

    override fun onApiResponse(respSuccess: Any?) {
        try {
            // Nothing is applied without an adapter or with a reply that is not a
            // PostCommentModel.
            if (activity.postsAdapter != null && respSuccess is PostCommentModel) {
                activity.postData = respSuccess.details
                CoroutineScope(Dispatchers.Default).launch {
                    // Mode 3 also receives the commentId given to the constructor.
                    activity.updateFullList(
                        3,
                        commentId
                    )
                }
            }
        } catch (e: Exception) {
        }
        // Cleared even when the block above threw.
        activity.isCommentInPro = false
    }

    override fun onApiFailure(respFail: Any?) {
        // The raw String failure is shown only while ApiConsts.DEBUG is set; null and other values
        // get the generic message.
        CoroutineScope(Dispatchers.Main).launch {
            if (respFail == null) {
                Toast.makeText(
                    LanneRoApplication.getInstance(),
                    activity.resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (respFail is String && ApiConsts.DEBUG) {
                Toast.makeText(
                    LanneRoApplication.getInstance(),
                    respFail.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            } else
                Toast.makeText(
                    LanneRoApplication.getInstance(),
                    activity.resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
        }
        // Cleared immediately, without waiting for the toast.
        activity.isCommentInPro = false
    }
}
