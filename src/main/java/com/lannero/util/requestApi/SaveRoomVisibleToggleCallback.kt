/*
 * Hands the result of saving the room visibility toggle to the caller's listener. Success passes
 * the APIDetailsObjectModel on. On a 403 the token is refreshed and saveroomvisibletoggle is
 * called again, taking nothing from this callback beyond the listener and the retry count raised
 * by one. Other errors reach onApiFailure.
 */
package com.lannero.util.requestApi

import com.lannero.model.apiparamsmodel.APIDetailsObjectModel
import com.lannero.util.interfaces.CommonApiResponseInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaveRoomVisibleToggleCallback (private val apiCallManage: ApiCallManage,private val callback: CommonApiResponseInterface,private val intRetryCount: Int): Callback<APIDetailsObjectModel> {
    override fun onResponse(
        call: Call<APIDetailsObjectModel>,
        response: Response<APIDetailsObjectModel>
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
                        apiCallManage.saveroomvisibletoggle(callback,intRetryCount + 1)
                    }

                    override fun onApiFailure() {
                        // The flag stays set after a failed refresh, and the listener gets null
                        // since no server text is available.
                        apiCallManage.setTokenExpired(true)
                        callback.onApiFailure(null)
                    }
                })

            } else {
                if (strError.isNotEmpty() && !strError.isBlank())
                    callback.onApiFailure(strError)
                else
                    callback.onApiFailure(null)
            }
        }
    }

    override fun onFailure(call: Call<APIDetailsObjectModel>, t: Throwable) {
        // Transport failures report null; the Throwable t is not forwarded.
        callback.onApiFailure(null)
        call.cancel()
    }
}
