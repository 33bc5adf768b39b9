/*
 * Receives the friends list response, a FriendRequestSendReceiveModel, and forwards it through
 * CommonApiResponseInterface. The request has no arguments of its own, so a 403 retry only needs
 * the listener and the raised retry count. getAllLanneRoFriends is called again after
 * ApiCallManage refreshes the token. A failed refresh, a network failure, or an error with a blank
 * body all report null; other errors report the body text.
 */
package com.lannero.util.requestApi

import com.lannero.model.apiresponsemodel.FriendRequestSendReceiveModel
import com.lannero.util.interfaces.CommonApiResponseInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetAllLanneRoFriendsCallback(
    private val manage: ApiCallManage,
    private val callback: CommonApiResponseInterface,
    private val intRetryCount: Int,
): Callback<FriendRequestSendReceiveModel> {
    override fun onResponse(
        call: Call<FriendRequestSendReceiveModel>,
        response: Response<FriendRequestSendReceiveModel>,
    ) {
        if (response.isSuccessful) {
            // The success body is asserted non-null with !!, so the listener always receives an
            // object on this path.
            callback.onApiResponse(response.body()!!)
        } else {
            val errorString = response.errorBody()!!.string()
            // 403: the token has expired, refresh it and retry
            if (response.code() == 403) {
                manage.tokenExpired = true
                manage.callGetTokenApi(object : BaseApiManager.TokenApiInterface {
                    override fun onApiResponse() {
                        manage.tokenExpired = false
                        manage.getAllLanneRoFriends(callback, intRetryCount + 1)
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
        call: Call<FriendRequestSendReceiveModel>,
        t: Throwable,
    ) {
        callback.onApiFailure(null)
        call.cancel()
    }

}
