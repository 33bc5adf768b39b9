/*
 * Retries a comment like once the token step succeeds, passing the same room, post, detail,
 * comment and model back to ApiCallManage.addCommentLike on an IO coroutine. On failure it sets
 * the expired flag and tells the caller's callback instead of retrying.
 */
package com.lannero.util.requestApi

import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddCommentLikeTokenApi(
    private val manage: ApiCallManage,
    private val roomId: Int,
    private val postId: Int,
    private val detailId: Int,
    private val commentId: Int,
    private val commentsModel: GetRoomAllPostResponseModel.CommentsModel,
    private val callback: CommonApiResponseInterface,
    private val intRetryCount: Int
) : BaseApiManager.TokenApiInterface {
    override fun onApiResponse() {
        manage.setTokenExpired(false)
        // Each call builds its own scope, so nothing in this class holds or cancels the relaunched
        // job.
        CoroutineScope(Dispatchers.IO).launch {
            manage.addCommentLike(roomId, postId,detailId,commentId,commentsModel, callback, intRetryCount + 1)
        }
    }

    override fun onApiFailure() {
        manage.setTokenExpired(true)
        // The flag is set before the callback runs, so a caller reacting to the failure already
        // sees the token as expired.
        callback.onApiFailure(null)
    }

}
