/*
 * Handles the server reply to a like or unlike on a top-level comment. On a successful reply it
 * copies the post totals into postData, flips the comment's liked flag and adjusts its likes. It
 * then refreshes that comment's entry through updateFullList on a background coroutine. Failures
 * show a toast on the main thread.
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

class LikeDislikeResponseCallback(
    private val activity: PostCommentsOrLikesActivity,
    private val commentsModel: GetRoomAllPostResponseModel.CommentsModel
) : CommonApiResponseInterface {
    override fun onApiResponse(respSuccess: Any?) {
        activity.apply {
            // Any other reply type, or a missing adapter, leaves every model untouched and skips
            // the refresh.
            if (postsAdapter != null && respSuccess is PostCommentModel) {
                respSuccess.let { data ->

                    /*Update Post Like Dislike, comment count*/
                    postData?.totalLikes = data.details.totalLikes
                    postData?.totalComments = data.details.totalComments
                    postData?.totalShare = data.details.totalShare

                    // The flag still holds the state from before the request, so true means this
                    // reply undid a like.
                    if (commentsModel.isCommentILiked) {
                        commentsModel.isCommentILiked = false
                        // An explicit iterator allows removal during the loop; every like whose
                        // author id equals userId is dropped, so duplicates go too.
                        val i = commentsModel.postCommentLikes.iterator()
                        while (i.hasNext()) {
                            val `object` = i.next()
                            if (`object`.commentBy.id == userId) {
                                i.remove()
                            }
                        }
                    } else {
                        // The whole list is replaced with the one from the comment with the same
                        // id in the reply; first throws NoSuchElementException when no comment in
                        // post_details has that id.
                        commentsModel.isCommentILiked = true
                        // The likes come from the returned post, so the new like carries its liker.
                        commentsModel.postCommentLikes = data.details.post_details.flatMap { it.postComments }.first { it.id == commentsModel.id }.postCommentLikes
                    }


                    // updateFullList suspends, so it is launched on Default after the models are
                    // changed, with mode 2 and this comment's id.
                    CoroutineScope(Dispatchers.Default).launch {
                        updateFullList(2, commentsModel.id)
                    }
                }
            }
        }
    }

    override fun onApiFailure(respFail: Any?) {
        CoroutineScope(Dispatchers.Main).launch {
            if (respFail == null) {
                Toast.makeText(
                    LanneRoApplication.getInstance(),
                    activity.resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Server text is shown only when ApiConsts.DEBUG is on; any other failure gets the
                // generic message.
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
