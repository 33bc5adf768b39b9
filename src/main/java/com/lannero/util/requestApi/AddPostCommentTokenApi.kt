/*
 * Bridges the token step and ApiCallManage.addPostComment: a successful token result resets the
 * expired flag and relaunches the comment post with its original model and one more retry, and a
 * failed one marks the token expired and reports failure.
 */
package com.lannero.util.requestApi

import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddPostCommentTokenApi(
    private val manage: ApiCallManage,
    private val roomId: Int,
    private val postId: Int,
    private val detailId: Int,
    private val commentsModel: GetRoomAllPostResponseModel.CommentsModel,
    private val callback: CommonApiResponseInterface,
    private val intRetryCount: Int
) : BaseApiManager.TokenApiInterface {
    override fun onApiResponse() {
        manage.setTokenExpired(false)
        CoroutineScope(Dispatchers.IO).launch {
            manage.addPostComment(roomId, postId,detailId,commentsModel, callback, intRetryCount + 1)
        }
    }

    override fun onApiFailure() {
        manage.setTokenExpired(true)
        // The callback gets null rather than a response object.
        callback.onApiFailure(null)
    }

}
