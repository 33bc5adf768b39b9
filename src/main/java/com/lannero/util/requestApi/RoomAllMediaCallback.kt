/*
 * Delivers the result of the media request for room_Id to the caller's listener. Success passes
 * the RoomMediaModel on. On a 403, a successful token refresh calls roomAllMedia again for the
 * same room with the retry count raised by one, and a failed refresh reports a null error.
 */
package com.lannero.util.requestApi

import com.lannero.model.apiresponsemodel.RoomMediaModel
import com.lannero.util.interfaces.CommonApiResponseInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RoomAllMediaCallback (private val apiCallManage: ApiCallManage,private val callback: CommonApiResponseInterface,private val room_Id: Int, private val intRetryCount: Int): Callback<RoomMediaModel> {
    override fun onResponse(
        call: Call<RoomMediaModel>,
        response: Response<RoomMediaModel>
    ) {
        if (response.isSuccessful) {
            callback.onApiResponse(response.body()!!)
        } else {
            val strError = response.errorBody()!!.string()
            // 403: the token has expired, refresh it and retry
            if (response.code() == 403) {
                apiCallManage.setTokenExpired(true)
                apiCallManage.callGetTokenApi(object : BaseApiManager.TokenApiInterface{
                    override fun onApiResponse() {
                        apiCallManage.setTokenExpired(false)
                        // The retry runs directly on the thread delivering the refresh result, not
                        // on an IO coroutine.
                        apiCallManage.roomAllMedia(room_Id,callback,intRetryCount + 1)
                    }

                    override fun onApiFailure() {
                        apiCallManage.setTokenExpired(true)
                        callback.onApiFailure(null)
                    }
                })

            } else {
                // Whitespace-only text such as "  " counts as no message and is reported as null.
                if (strError.isNotEmpty() && !strError.isBlank())
                    callback.onApiFailure(strError)
                else
                    callback.onApiFailure(null)
            }
        }
    }

    override fun onFailure(call: Call<RoomMediaModel>, t: Throwable) {
        callback.onApiFailure(null)
        call.cancel()
    }
}
