/*
 * Delivers the skipped-users list, parsed into AllLanneRoFriendsModel, to the shared listener. It
 * follows the same token flow as the other request callbacks. A 403 marks
 * ApiCallManage.tokenExpired and fetches a token. On success it clears the flag and calls
 * getAllSkipUsers again with intRetryCount + 1.
 */
package com.lannero.util.requestApi

import com.lannero.model.AllLanneRoFriendsModel
import com.lannero.util.interfaces.CommonApiResponseInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetAllSkipUsersCallback(
    private val manage: ApiCallManage,
    private val callback: CommonApiResponseInterface,
    private val intRetryCount: Int,
): Callback<AllLanneRoFriendsModel> {
    override fun onResponse(
        call: Call<AllLanneRoFriendsModel>,
        response: Response<AllLanneRoFriendsModel>,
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
                        manage.getAllSkipUsers(callback, intRetryCount + 1)
                    }

                    override fun onApiFailure() {
                        // Setting the flag again here leaves the token marked expired after a
                        // failed refresh, and the listener is told with a null message.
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
        call: Call<AllLanneRoFriendsModel>,
        t: Throwable,
    ) {
        callback.onApiFailure(null)
        // The listener is notified before the Call is marked cancelled.
        call.cancel()
    }

}
