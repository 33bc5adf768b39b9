/*
 * Handles fetching a single post by id and passes the PostCommentModel body to the listener on
 * success. On a 403 the stored postId lets the callback repeat getPostById for the same post once
 * ApiCallManage has a new token, with the retry count raised by one. Errors other than 403 forward
 * the error body text unless it is blank. Failed refreshes and network failures forward null.
 */
package com.lannero.util.requestApi

import com.lannero.model.apiresponsemodel.PostCommentModel
import com.lannero.util.interfaces.CommonApiResponseInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetPostByIdCallback(
    private val manage: ApiCallManage,
    private val callback: CommonApiResponseInterface,
    private val postId: Int,
    private val intRetryCount: Int,
): Callback<PostCommentModel> {
    override fun onResponse(
        call: Call<PostCommentModel>,
        response: Response<PostCommentModel>,
    ) {
        if (response.isSuccessful) {
            callback.onApiResponse(response.body()!!)
        } else {
            // errorBody() is asserted non-null, and its text is read once into this string before
            // the status code is checked.
            val errorString = response.errorBody()!!.string()
            // 403: the token has expired, refresh it and retry
            if (response.code() == 403) {
                manage.tokenExpired = true
                manage.callGetTokenApi(object : BaseApiManager.TokenApiInterface {
                    override fun onApiResponse() {
                        manage.tokenExpired = false
                        manage.getPostById(postId, callback, intRetryCount + 1)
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
        call: Call<PostCommentModel>,
        t: Throwable,
    ) {
        callback.onApiFailure(null)
        call.cancel()
    }
}
