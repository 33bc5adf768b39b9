/*
 * Sorts Retrofit responses by status code into onFailure or onSuccess; all handlers default to
 * doing nothing, so subclasses override what they need.
 */
package com.lannero.util.requestApi

import android.app.Activity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class SuccessCallback<T>(val context: Activity): BaseCallBack<T>(),
    Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        val code = response.code()

        // Codes 400 to 598 fail and all others succeed, so for example 302 or 599 reach onSuccess.
        if (code in 400..598) {
            if (code == 403) {
                // 403 is reported to onFailure like the other error codes
                onFailure(response)
            } else
                onFailure(response)

        } else
            onSuccess(response)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {

    }

    override fun onFailure(response: Response<T>) {

    }

    override fun onSuccess(response: Response<T>) {
    }
}
