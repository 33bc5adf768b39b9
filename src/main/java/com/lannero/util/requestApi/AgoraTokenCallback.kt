/*
 * Handles the result of an Agora token request. A success body goes to the caller as is. A 403
 * refreshes the session token through manage.callGetTokenApi and, if that works, calls
 * manage.agoraToken again with the same model. Any other error, or a transport failure, ends in
 * callback.onApiFailure.
 */
package com.lannero.util.requestApi

import com.lannero.model.AgoraTokenModel
import com.lannero.model.apiresponsemodel.APIDetailsModel
import com.lannero.util.interfaces.CommonApiResponseInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AgoraTokenCallback(
    private val manage: ApiCallManage,
    private val callback: CommonApiResponseInterface,
    private val agoraModel: AgoraTokenModel,
    private val intRetryCount: Int
) : Callback<APIDetailsModel> {

    override fun onResponse(call: Call<APIDetailsModel>, response: Response<APIDetailsModel>) {
        if (response.isSuccessful) {
            callback.onApiResponse(response.body()!!)
        } else {
            // The error body can be read only once, so it is read here before the status check,
            // even though the 403 path never uses the text.
            val errorString = response.errorBody()!!.string()
            if (response.code() == 403) {
                manage.tokenExpired = true
                manage.callGetTokenApi(object : BaseApiManager.TokenApiInterface {
                    override fun onApiResponse() {
                        manage.tokenExpired = false
                        // Each refresh-and-retry passes intRetryCount + 1, so a chain of 403
                        // responses keeps raising the count: 0, then 1, then 2.
                        manage.agoraToken(agoraModel, callback, intRetryCount + 1)
                    }

                    override fun onApiFailure() {
                        manage.tokenExpired = true
                        callback.onApiFailure(null)
                    }
                })
            } else {
                // A blank or empty error body is sent as null rather than as an empty string.
                if (errorString.isNotBlank()) {
                    callback.onApiFailure(errorString)
                } else {
                    callback.onApiFailure(null)
                }
            }
        }
    }

    override fun onFailure(call: Call<APIDetailsModel>, t: Throwable) {
        callback.onApiFailure(null)
        call.cancel()
    }
}
