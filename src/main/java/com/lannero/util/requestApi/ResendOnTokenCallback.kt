/*
 * Adapts a Retrofit response to CommonApiResponseInterface, with a token refresh path for 403. The
 * caller supplies resend, which repeats its request with the count it is given; this class only
 * adds one to it, so any limit on retries lies with resend. manage.tokenExpired is true while the
 * refresh runs and stays true if the refresh fails.
 */
package com.lannero.util.requestApi

import com.lannero.util.interfaces.CommonApiResponseInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for the passcode and ads requests. A 403 refreshes the token and runs resend with the
 * count one higher; other errors pass the server's text on, or null when it is blank.
 */
class ResendOnTokenCallback<T>(
    private val manage: ApiCallManage,
    private val callback: CommonApiResponseInterface,
    private val intRetryCount: Int,
    private val resend: (Int) -> Unit
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            callback.onApiResponse(response.body())
        } else {
            // The error body is read once, before the branches, because an OkHttp response body
            // can be consumed only once.
            val errorString = response.errorBody()?.string() ?: ""
            if (response.code() == 403) {
                manage.tokenExpired = true
                manage.callGetTokenApi(object : BaseApiManager.TokenApiInterface {
                    override fun onApiResponse() {
                        manage.tokenExpired = false
                        // The request is not repeated here; resend builds and sends it again with
                        // the new token.
                        resend(intRetryCount + 1)
                    }

                    override fun onApiFailure() {
                        manage.tokenExpired = true
                        // A failed refresh reports a failure without text, whatever the 403 body
                        // said.
                        callback.onApiFailure(null)
                    }
                })
            } else if (errorString.isNotBlank()) {
                callback.onApiFailure(errorString)
            } else {
                callback.onApiFailure(null)
            }
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // Network and conversion failures both report null, so the caller never sees the
        // throwable's message.
        callback.onApiFailure(null)
        call.cancel()
    }
}
