/*
 * Handles the result of a comment update: a successful body goes to the caller, a 403 triggers a
 * token refresh and a retry, and other errors pass the error body text or null to onApiFailure.
 */
package com.lannero.util.requestApi

import com.lannero.model.apiparamsmodel.CommentData
import com.lannero.model.apiresponsemodel.PostEditCommentModel
import com.lannero.util.interfaces.CommonApiResponseInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateCommentCallback(
    private val apiManage: ApiCallManage,
    private val callback: CommonApiResponseInterface,
    private val commentId: Int,
    private val commentData: CommentData,
    private val intRetryCount: Int):
    Callback<PostEditCommentModel>{

    override fun onResponse(call: Call<PostEditCommentModel>,
                            response: Response<PostEditCommentModel>
    ) {
        if (response.isSuccessful) {
            callback.onApiResponse(response.body()!!)
        } else {

            // The error body is read before the code check for every error response, and reading
            // it consumes the stream.
            val errorResponse: String = response.errorBody()!!.string()
            if (response.code() == 403) {
                apiManage.tokenExpired = true
                apiManage.callGetTokenApi(object :
                    BaseApiManager.TokenApiInterface {
                    override fun onApiResponse() {
                        apiManage.tokenExpired = false
                        // Retries with the same comment id and data and the count raised by one,
                        // for example 1 becomes 2.
                        apiManage.updateComment(commentId, commentData, callback, intRetryCount.inc())
                    }

                    override fun onApiFailure() {
                        apiManage.tokenExpired = true
                        callback.onApiFailure(null)
                    }

                })
            } else {
                // An empty or blank error body is reported as null rather than as text.
                if (errorResponse.isNotEmpty() && !errorResponse.isBlank()) {
                    callback.onApiFailure(errorResponse)
                } else {
                    callback.onApiFailure(null)
                }
            }
        }
    }

    /**
     * Transport failures, such as no connection, report null with no retry or token refresh.
     */
    override fun onFailure(call: Call<PostEditCommentModel>, t: Throwable) {
        callback.onApiFailure(null)
        call.cancel()
    }
}
