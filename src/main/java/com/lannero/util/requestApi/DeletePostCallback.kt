/*
 * Handles the response to deleting a post. The postData object is kept so that the same post can
 * be deleted again after a token refresh. A 403 starts the refresh. If the refresh succeeds, the
 * expired flag is cleared and deletePost is repeated with intRetryCount + 1. If it fails, the flag
 * is set and the caller gets null.
 */
package com.lannero.util.requestApi

import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.util.interfaces.CommonApiResponseInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeletePostCallback(
    private val manage: ApiCallManage,
    private val callback: CommonApiResponseInterface,
    private val postData: GetRoomAllPostResponseModel.postData,
    private val intRetryCount: Int
) : Callback<APIErrorModel> {

    override fun onResponse(call: Call<APIErrorModel>, response: Response<APIErrorModel>) {
        if (response.isSuccessful) {
            callback.onApiResponse(response.body()!!)
        } else {
            // The error text is taken once up front. Only the non-403 branch forwards it to the
            // caller.
            val errorString = response.errorBody()!!.string()
            if (response.code() == 403) {
                manage.tokenExpired = true
                manage.callGetTokenApi(object : BaseApiManager.TokenApiInterface {
                    override fun onApiResponse() {
                        manage.tokenExpired = false
                        // The same postData instance is passed back to deletePost, so the retry
                        // targets the same post.
                        manage.deletePost(postData, callback, intRetryCount + 1)
                    }

                    override fun onApiFailure() {
                        manage.tokenExpired = true
                        callback.onApiFailure(null)
                    }
                })
            } else {
                // For example, an error body of a single space counts as blank and is reported as
                // null.
                if (errorString.isNotBlank()) {
                    callback.onApiFailure(errorString)
                } else {
                    callback.onApiFailure(null)
                }
            }
        }
    }

    /**
     * The call is cancelled after the caller has been notified of the failure.
     */
    override fun onFailure(call: Call<APIErrorModel>, t: Throwable) {
        callback.onApiFailure(null)
        call.cancel()
    }
}
