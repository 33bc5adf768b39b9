/*
 * Handles the server's answer to a reply-comment delete and passes the result to the shared
 * CommonApiResponseInterface. On success the parsed body goes to the listener. On a 403 it marks
 * the ApiCallManage token as expired and asks for a new one. If that works, it calls
 * deleteReplyComment again with the same room id, reply id and listener, and a retry count one
 * higher; if the refresh fails, the listener gets onApiFailure(null). Other HTTP errors pass on
 * the error body text, or null when that text is blank.
 */
package com.lannero.util.requestApi

import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.util.interfaces.CommonApiResponseInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteReplyCommentCallback(
    val manage: ApiCallManage,
    val callback: CommonApiResponseInterface,
    val roomId: Int,
    val replyCommentId: Int,
    val intRetryCount: Int,
): Callback<APIErrorModel> {
    override fun onResponse(
        call: Call<APIErrorModel>,
        response: Response<APIErrorModel>,
    ) {
        if (response.isSuccessful) {
            callback.onApiResponse(response.body()!!)
        } else {
            val errorString = response.errorBody()!!.string()
            // 403: the token has expired, refresh it and retry
            if (response.code() == 403) {
                // tokenExpired stays true while the refresh runs and is cleared only when a new
                // token arrives, just before the retry.
                manage.tokenExpired = true
                manage.callGetTokenApi(object : BaseApiManager.TokenApiInterface {
                    override fun onApiResponse() {
                        manage.tokenExpired = false
                        manage.deleteReplyComment(
                            roomId = roomId,
                            replyCommentId,
                            callback,
                            intRetryCount + 1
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
        call: Call<APIErrorModel>,
        t: Throwable,
    ) {
        callback.onApiFailure(null)
        call.cancel()
    }

}
