/*
 * Completes the token step for adding a sub-comment. Success clears the expired flag and runs
 * ApiCallManage.addPostSubComment again on an IO coroutine with the same identifiers and
 * sub-comment model. Failure flags the token expired and reports failure to the callback.
 */
package com.lannero.util.requestApi

import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddPostSubCommentTokenApi(
    private val manage: ApiCallManage,
    private val roomId: Int,
    private val postId: Int,
    private val detailId: Int,
    private val commentId: Int,
    private val subCommentsModel: GetRoomAllPostResponseModel.SubCommentsModel,
    private val callback: CommonApiResponseInterface,
    private val intRetryCount: Int
) : BaseApiManager.TokenApiInterface {
    override fun onApiResponse() {
        manage.setTokenExpired(false)
        // The IO dispatcher keeps the repeated request off the thread that delivered
        // onApiResponse.
        CoroutineScope(Dispatchers.IO).launch {
            // The retry count passed on is one above this attempt's, for example 1 becomes 2.
            manage.addPostSubComment(roomId, postId,detailId,commentId,subCommentsModel, callback, intRetryCount + 1)
        }
    }

    override fun onApiFailure() {
        manage.setTokenExpired(true)
        callback.onApiFailure(null)
    }

}
