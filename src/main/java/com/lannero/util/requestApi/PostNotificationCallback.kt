/*
 * Handles the Retrofit reply to a notification post. It passes a successful raw body through, and
 * on a 403 it refreshes the token and resends the same notificationData. Any other error is passed
 * on as the server's text, or as null when that text is blank. The expired-token flag on
 * ApiCallManage is set before the refresh and updated by its outcome.
 */
package com.lannero.util.requestApi

import com.lannero.model.apiparamsmodel.NotificationParamsModel
import com.lannero.util.interfaces.CommonApiResponseInterface
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostNotificationCallback(private val manage: ApiCallManage, private val callback:CommonApiResponseInterface, private val notificationData: NotificationParamsModel.notificationRequestdata, private val intRetryCount:Int):
    Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful){
            callback.onApiResponse(response.body()!!)
        } else {
            // The error body is read into a string before the branch, since an OkHttp ResponseBody
            // can be consumed only once.
            var errorString = response.errorBody()!!.string()
            // Only status 403 counts as an expired token. Other error codes skip the refresh and
            // go straight to the error text.
            if (response.code() == 403){
                manage.tokenExpired = true
                manage.callGetTokenApi(object : BaseApiManager.TokenApiInterface{
                    override fun onApiResponse() {
                        manage.tokenExpired = false
                        // Unlike the other token callbacks, this resend runs directly on the
                        // refresh callback's thread, not in a new coroutine. A first resend passes
                        // 0+1 = 1.
                        manage.postNotification(notificationData, callback, intRetryCount+1)
                    }

                    override fun onApiFailure() {
                        manage.tokenExpired = true
                        callback.onApiFailure(null)
                    }
                })
            }else{
                // A body of only spaces counts as no message and becomes null.
                if (errorString.isNotEmpty() && !errorString.isBlank()){
                    callback.onApiFailure(errorString)
                }else {
                    callback.onApiFailure(null)
                }
            }
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        callback.onApiFailure(null)
        call.cancel()
    }
}
