/*
 * Handles the response to deleting a comment in a room. Success passes the body on. A 403 first
 * marks manage.tokenExpired, then asks for a new token. The retry reuses roomId and commentId,
 * which the callback keeps for that purpose. Other HTTP errors report the server's text when it is
 * present, or else null.
 */
package com.lannero.util.requestApi

import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.util.interfaces.CommonApiResponseInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteCommentCallback(
    private val manage: ApiCallManage,
    private val callback: CommonApiResponseInterface,
    private val roomId: Int,
    private val commentId: Int,
    private val intRetryCount: Int
) : Callback<APIErrorModel> {

    override fun onResponse(call: Call<APIErrorModel>, response: Response<APIErrorModel>) {
        if (response.isSuccessful) {
            callback.onApiResponse(response.body()!!)
        } else {
            val errorString = response.errorBody()!!.string()
            // Only status 403 is treated as an expired token. Any other non-success code, such as
            // 401, fails at once without a refresh.
            if (response.code() == 403) {
                manage.tokenExpired = true
                manage.callGetTokenApi(object : BaseApiManager.TokenApiInterface {
                    override fun onApiResponse() {
                        manage.tokenExpired = false
                        // The retry sends a fresh request, and its response goes to a new
                        // DeleteCommentCallback built by deleteComment.
                        manage.deleteComment(roomId, commentId, callback, intRetryCount + 1)
                    }

                    override fun onApiFailure() {
                        manage.tokenExpired = true
                        callback.onApiFailure(null)
                    }
                })
            } else {
                if (errorString.isNotBlank()) {
                    callback.onApiFailure(errorString)
                } else {
                    callback.onApiFailure(null)
                }
            }
        }
    }

    /**
     * Network failures skip the token logic entirely and report null.
     */
    override fun onFailure(call: Call<APIErrorModel>, t: Throwable) {
        callback.onApiFailure(null)
        call.cancel()
    }
}
