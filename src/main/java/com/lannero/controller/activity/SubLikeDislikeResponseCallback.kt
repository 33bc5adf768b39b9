/*
 * Handles the server reply to a like or unlike on a reply nested under a comment. A successful
 * PostCommentModel reply updates the post totals in postData, flips the sub-comment's liked flag
 * and edits its like list locally. It then refreshes the parent comment's entry through
 * updateFullList off the main thread. Failures show a toast on the main thread.
 */
package com.lannero.controller.activity

import android.widget.Toast
import com.lannero.R
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.PostCommentModel
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubLikeDislikeResponseCallback(
    private val activity: PostCommentsOrLikesActivity,
    private val subCommentsModel: GetRoomAllPostResponseModel.SubCommentsModel,
    private val commentsModel: GetRoomAllPostResponseModel.CommentsModel
) : CommonApiResponseInterface {
    override fun onApiResponse(respSuccess: Any?) {
        activity.apply {
            if (postsAdapter != null && respSuccess is PostCommentModel) {
                respSuccess.let { data ->
                    /*Update Post Like Dislike, comment count*/
                    postData?.totalLikes = data.details.totalLikes
                    postData?.totalComments = data.details.totalComments
                    postData?.totalShare = data.details.totalShare
                    // The flag holds the state from before the request, so true means this reply
                    // removed a like.
                    if (subCommentsModel.isCommentILiked) {
                        subCommentsModel.isCommentILiked = false
                        // Removing through the iterator avoids ConcurrentModificationException;
                        // all likes whose author id equals userId are dropped.
                        val i = subCommentsModel.pcCommentLikes.iterator()
                        while (i.hasNext()) {
                            val `object` = i.next()
                            if (`object`.commentBy.id == userId) {
                                i.remove()
                            }
                        }
                    } else {
                        subCommentsModel.isCommentILiked = true
                        // Unlike LikeDislikeResponseCallback, the new like is built locally rather
                        // than taken from the reply: only commentType 2 and the liker id are set,
                        // and it is appended at the end.
                        val commentLike = GetRoomAllPostResponseModel.LikesModel()
                        commentLike.commentType = 2
                        commentLike.commentBy.id = userId
                        subCommentsModel.pcCommentLikes.add(commentLike)
                    }
                    // The refresh passes mode 2 with the parent comment's id, not the
                    // sub-comment's, and runs on Default because updateFullList suspends.
                    CoroutineScope(Dispatchers.Default).launch {
                        updateFullList(
                            2,
                            commentsModel.id
                        )
                    }

                }
            }
        }
    }

    override fun onApiFailure(respFail: Any?) {
        CoroutineScope(Dispatchers.Main).launch {
            if (respFail == null) {
                /*Process the error*/
                Toast.makeText(
                    LanneRoApplication.getInstance(),
                    activity.resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()

            } else {
                // The raw String is shown only when ApiConsts.DEBUG is on; any other failure falls
                // back to the generic text.
                if (respFail is String && ApiConsts.DEBUG) {
                    Toast.makeText(
                        LanneRoApplication.getInstance(),
                        respFail as String?,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        LanneRoApplication.getInstance(),
                        activity.resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
