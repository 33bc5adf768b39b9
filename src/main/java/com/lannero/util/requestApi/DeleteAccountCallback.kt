/*
 * Handles the delete-account response. On success the caller is told first, and then the server's
 * errorMessage is shown as a long toast. A 403 sets manage.tokenExpired, requests a new token, and
 * on success clears the flag and runs deleteAccount again with the retry count raised by one. If
 * the refresh fails, the flag stays set and the caller gets a null failure.
 */
package com.lannero.util.requestApi

import android.widget.Toast

import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.util.interfaces.CommonApiResponseInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteAccountCallback(
    private val manage: ApiCallManage,
    private val callback: CommonApiResponseInterface,
    private val intRetryCount: Int
) : Callback<APIErrorModel> {

    override fun onResponse(call: Call<APIErrorModel>, response: Response<APIErrorModel>) {
        if (response.isSuccessful) {
            callback.onApiResponse(response.body()!!)
            // The toast uses manage.contextsub and reads the message again from the same body that
            // was just passed to the caller.
            Toast.makeText(manage.contextsub, response.body()?.errorMessage, Toast.LENGTH_LONG)
                .show()
        } else {
            val errorString = response.errorBody()!!.string()
            if (response.code() == 403) {
                manage.tokenExpired = true
                manage.callGetTokenApi(object : BaseApiManager.TokenApiInterface {
                    override fun onApiResponse() {
                        manage.tokenExpired = false
                        manage.deleteAccount(callback, intRetryCount + 1)
                    }

                    override fun onApiFailure() {
                        manage.tokenExpired = true
                        callback.onApiFailure(null)
                    }
                })
            } else {
                // Non-403 errors carry the server's text only when it holds non-whitespace
                // characters.
                if (errorString.isNotBlank()) {
                    callback.onApiFailure(errorString)
                } else {
                    callback.onApiFailure(null)
                }
            }
        }
    }

    /**
     * Transport or parsing failures give no error text, and the call is cancelled after the caller
     * is told.
     */
    override fun onFailure(call: Call<APIErrorModel>, t: Throwable) {
        callback.onApiFailure(null)
        call.cancel()

    }
}
