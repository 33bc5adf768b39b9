/*
 * Routes the result of the report-reasons request to the caller's listener. Success passes the
 * APIPostReasonModel on; a 403 marks the token expired and requests a new one. If that works,
 * reportReason is reissued on an IO coroutine with the retry count raised by one, while a failed
 * refresh reports a null error. Other errors reach onApiFailure with the error text if it is not
 * blank.
 */
package com.lannero.util.requestApi

import com.lannero.model.apiresponsemodel.APIPostReasonModel
import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportReasonCallback (private val apiCallManage: ApiCallManage,private val callback: CommonApiResponseInterface,private val intRetryCount: Int): Callback<APIPostReasonModel> {
    override fun onResponse(
        call: Call<APIPostReasonModel>,
        response: Response<APIPostReasonModel>
    ) {
        if (response.isSuccessful) {
            callback.onApiResponse(response.body()!!)
        } else {
            // The error body is read on every unsuccessful response, including a 403, where its
            // text goes unused.
            val strError = response.errorBody()!!.string()
            // 403: the token has expired, refresh it and retry
            if (response.code() == 403) {
                apiCallManage.setTokenExpired(true)
                apiCallManage.callGetTokenApi(object : BaseApiManager.TokenApiInterface{
                    override fun onApiResponse() {
                        apiCallManage.setTokenExpired(false)
                        with(CoroutineScope(Dispatchers.IO)) {
                            launch {
                                apiCallManage.reportReason(callback,intRetryCount + 1)
                            }
                        }
                    }

                    override fun onApiFailure() {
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

    override fun onFailure(call: Call<APIPostReasonModel>, t: Throwable) {
        // Transport failures, such as no connection, report null rather than the Throwable's
        // message.
        callback.onApiFailure(null)
        call.cancel()
    }
}
