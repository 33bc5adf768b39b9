/*
 * Retries adding a like to a sub-comment after a token refresh, with the same arguments as the
 * first try and the retry count raised by one. A failed refresh marks the token as expired and
 * reports a null failure to the caller.
 */
package com.lannero.util.requestApi

import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.util.interfaces.CommonApiResponseInterface

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddSubCommentLikeTokenCallback(
    private val manage: ApiCallManage,
    private val roomId: Int,
    private val postId: Int,
    private val detailId: Int,
    private val commentId: Int,
    private val postCommentDataId: Int,
    private val mCommentsModel: GetRoomAllPostResponseModel.SubCommentsModel,
    private val callback: CommonApiResponseInterface,
    private val intRetryCount: Int
) : BaseApiManager.TokenApiInterface {
    override fun onApiResponse() {
        manage.tokenExpired = false
        // The retry is launched in a new IO scope, so it runs off the thread that delivered the
        // token result. Nothing here keeps the job, so nothing cancels it.
        CoroutineScope(Dispatchers.IO).launch {
            manage.addSubCommentLike(
                roomId,
                postId,
                detailId,
                commentId,
                postCommentDataId,
                mCommentsModel,
                callback,
                intRetryCount + 1
            )
        }
    }

    override fun onApiFailure() {
        manage.tokenExpired = true
        callback.onApiFailure(null)
    }
}
