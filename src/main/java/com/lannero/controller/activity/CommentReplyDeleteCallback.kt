/*
 * Finishes deleting a reply once the server has confirmed it. It walks every top-level comment of
 * the first cached post detail, removes any nested reply whose id matches, and then refreshes the
 * list with updateFullList(1). Failure handling matches top-level comment deletion: a debug-only
 * raw String message, otherwise a generic toast.
 */
package com.lannero.controller.activity

import android.widget.Toast
import com.lannero.R
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommentReplyDeleteCallback(private val activity: PostCommentsOrLikesActivity, private val commentId: Int) :
    CommonApiResponseInterface {
    override fun onApiResponse(respSuccess: Any?) {
        val postDetail = activity.postData!!.post_details[0] as GetRoomAllPostResponseModel.PostDetailModel
        // Each top-level comment is searched, because the reply id alone does not say which parent
        // owns it.
        for (topLevelComm in postDetail.postComments) {
            val iterator = topLevelComm.postComments.iterator()
            while (iterator.hasNext()) {
                val commentReply = iterator.next()
                // Unlike top-level deletion, commentType is not checked here, so any nested entry
                // with this id is removed.
                if (commentReply.id == commentId) {
                    iterator.remove()
                }
            }

        }
        CoroutineScope(Dispatchers.Default).launch {
            activity.updateFullList(1)
        }
    }

    override fun onApiFailure(respFail: Any?) {
        if (respFail == null) {
            Toast.makeText(LanneRoApplication.getInstance(), activity.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        } else if (respFail is String && ApiConsts.DEBUG) {
            Toast.makeText(LanneRoApplication.getInstance(), respFail, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(LanneRoApplication.getInstance(), activity.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }

}
