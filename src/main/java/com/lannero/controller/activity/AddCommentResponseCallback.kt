/*
 * Applies the server reply to a posted comment or like to PostCommentsOrLikesActivity, then has
 * the activity rebuild or refresh its list on a Default-dispatcher coroutine. Success and failure
 * both clear isCommentInPro, so another submission can start.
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

class AddCommentResponseCallback(
    private val activity: PostCommentsOrLikesActivity,
    private val commentType: Int
) : CommonApiResponseInterface {

    override fun onApiResponse(respSuccess: Any?) {
        try {
            // Nothing is applied if there is no adapter or the reply is not a PostCommentModel,
            // but the flag below is still cleared.
            if (activity.postsAdapter != null && respSuccess is PostCommentModel) {
                // Type 1 replaces the whole post and rebuilds the list with mode 1; any other type
                // copies only four counters into the current post.
                if (commentType == 1) {
                    activity.postData = respSuccess.details
                    CoroutineScope(Dispatchers.Default).launch {
                        activity.updateFullList(1)
                    }
                } else {
                    // If postData is null, these ?. assignments copy nothing, yet refreshList
                    // still runs.
                    activity.postData?.totalLikes = respSuccess.details.totalLikes
                    activity.postData?.totalComments = respSuccess.details.totalComments
                    activity.postData?.totalShare = respSuccess.details.totalShare
                    activity.postData?.loginUserLike = respSuccess.details.loginUserLike
                    CoroutineScope(Dispatchers.Default).launch {
                        activity.refreshList()
                    }
                }
            }
        } catch (e: Exception) {
        }
        // Reached after the try block even when it threw, since the catch swallows the exception.
        activity.isCommentInPro = false
    }

    override fun onApiFailure(respFail: Any?) {
        // The raw failure text is shown only when it is a String and ApiConsts.DEBUG is set; null
        // and every other value get the generic something_went_wrong message.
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
        // Cleared at once on the calling thread, before the launched toast has necessarily shown.
        activity.isCommentInPro = false
    }
}
