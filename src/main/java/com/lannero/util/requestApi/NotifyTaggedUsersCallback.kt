/*
 * Adapts a Retrofit callback for an APIStatusModel request to CommonApiResponseInterface, passing
 * the parsed status body to onApiResponse. Unlike the token callbacks here, it does no token
 * refresh or retry.
 */
package com.lannero.util.requestApi

import com.lannero.model.apiresponsemodel.APIStatusModel
import com.lannero.util.interfaces.CommonApiResponseInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotifyTaggedUsersCallback(private val callback:CommonApiResponseInterface): Callback<APIStatusModel> {

    override fun onResponse(call: Call<APIStatusModel>, response: Response<APIStatusModel>) {
        // Only a 2xx response reaches onApiResponse. Other statuses report null to onApiFailure.
        if (response.isSuccessful){
            callback.onApiResponse(response.body()!!)
        } else {
            callback.onApiFailure(null)
        }
    }

    /**
     * Network or conversion errors lose their Throwable here, so callers see only null. The call
     * is then cancelled.
     */
    override fun onFailure(call: Call<APIStatusModel>, t: Throwable) {
        callback.onApiFailure(null)
        call.cancel()
    }

}
