/*
 * Turns the server's answer to a room delete into calls on the shared response listener. Success
 * passes the body on. A 403 sets tokenExpired on ApiCallManage and requests a token, then repeats
 * deleteRoom with the same RoomDetailModel and intRetryCount + 1; if the refresh fails, it reports
 * null. Other errors report the body text when it has non-whitespace content.
 */
package com.lannero.util.requestApi

import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.interfaces.CommonApiResponseInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteRoomCallback(
    private val manage: ApiCallManage,
    private val callback: CommonApiResponseInterface,
    private val item: RoomDetailModel,
    private val intRetryCount: Int,
): Callback<APIErrorModel>
{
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
                manage.tokenExpired = true
                manage.callGetTokenApi(object : BaseApiManager.TokenApiInterface {
                    override fun onApiResponse() {
                        manage.tokenExpired = false
                        manage.deleteRoom(item, callback, intRetryCount + 1)
                    }

                    override fun onApiFailure() {
                        manage.tokenExpired = true
                        callback.onApiFailure(null)
                    }
                })
            } else {
                // A body of only spaces or newlines counts as no message, so the listener gets
                // null rather than a string that looks empty.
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
        // A transport failure drops the Throwable and reports null, the same signal a failed token
        // refresh gives.
        call.cancel()
    }

}
