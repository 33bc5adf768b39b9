/*
 * Finishes a top-level comment deletion once the server has confirmed it. The matching comment is
 * removed from the activity's cached post, and updateFullList(1) then rebuilds the list from that
 * cache, so the server call must have succeeded before this runs. Failures only show a toast: the
 * raw message when it is a String and ApiConsts.DEBUG is on, otherwise the generic text.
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

class CommentDeleteCallback(private val activity: PostCommentsOrLikesActivity, private val commentId: Int) :
    CommonApiResponseInterface {
    override fun onApiResponse(respSuccess: Any?) {
        // Only the first post detail is searched, and the cast assumes element 0 is a
        // PostDetailModel.
        val postDetail = activity.postData!!.post_details[0] as GetRoomAllPostResponseModel.PostDetailModel
        val iterator = postDetail.postComments.iterator()
        // Removing through the iterator avoids a ConcurrentModificationException and drops every
        // match, not just the first; a comment with the same id but another commentType is kept.
        while (iterator.hasNext()) {
            val comment = iterator.next()
            if (comment.commentType == 1 && comment.id == commentId) {
                iterator.remove()
            }
        }
        // The refresh runs on a background dispatcher, after the cache has been pruned on the
        // calling thread.
        CoroutineScope(Dispatchers.Default).launch {
            activity.updateFullList(1)
        }
    }

    override fun onApiFailure(respFail: Any?) {
        if(respFail == null)
        {
            Toast.makeText(LanneRoApplication.getInstance(), activity.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
        else if (respFail is String && ApiConsts.DEBUG)
        {
            Toast.makeText(LanneRoApplication.getInstance(), respFail, Toast.LENGTH_SHORT).show()
        }
        else
        {
            Toast.makeText(LanneRoApplication.getInstance(), activity.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }

}
