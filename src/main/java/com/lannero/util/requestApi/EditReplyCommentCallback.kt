/*
 * Routes the result of editing a reply comment to the shared listener, typed as
 * PostEditCommentModel on success. A 403 starts a token refresh through ApiCallManage. If the
 * refresh succeeds, editReplyComment runs again with the stored reply id and CommentData, so the
 * same edit is sent again with intRetryCount raised by one. Any other non-success status yields
 * the error body text, or null if it is blank, and network failures yield null.
 */
package com.lannero.util.requestApi

import com.lannero.model.apiparamsmodel.CommentData
import com.lannero.model.apiresponsemodel.PostEditCommentModel
import com.lannero.util.interfaces.CommonApiResponseInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditReplyCommentCallback(
    private val manage: ApiCallManage,
    private val callback: CommonApiResponseInterface,
    private val replyCommentId: Int,
    private val commentData: CommentData,
    private val intRetryCount: Int,
): Callback<PostEditCommentModel> {
    override fun onResponse(
        call: Call<PostEditCommentModel>,
        response: Response<PostEditCommentModel>,
    ) {
        if (response.isSuccessful) {
            callback.onApiResponse(response.body()!!)
        } else {
            val errorString = response.errorBody()!!.string()
            // 403: the token has expired, refresh it and retry
            if (response.code() == 403) {
                manage.tokenExpired = true
                manage.callGetTokenApi(object : BaseApiManager.TokenApiInterface {
                    override fun onApiResponse() {
                        manage.tokenExpired = false
                        // The count passed here is one more than the one this callback was built
                        // with; for example, a first call made with 0 is retried with 1.
                        manage.editReplyComment(
                            replyCommentId, commentData, callback, intRetryCount + 1
                        )
                    }

                    override fun onApiFailure() {
                        manage.tokenExpired = true
                        callback.onApiFailure(null)
                    }
                })
            } else {
                if (errorString.isNotEmpty() && !errorString.isBlank()) {
                    callback.onApiFailure(errorString)
                } else {
                    callback.onApiFailure(null)
                }
            }
        }
    }

    override fun onFailure(
        call: Call<PostEditCommentModel>,
        t: Throwable,
    ) {
        callback.onApiFailure(null)
        call.cancel()
    }

}
