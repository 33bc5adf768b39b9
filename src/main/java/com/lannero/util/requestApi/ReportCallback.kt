/*
 * Maps the outcome of submitting a user report onto the caller's listener. Success passes the
 * APIReportDetailsModel on; on a 403 the token is refreshed and the same userReportDetail is
 * resubmitted with the retry count raised by one. Other error codes and transport failures reach
 * onApiFailure, with the server's error text when it has any.
 */
package com.lannero.util.requestApi

import com.lannero.model.APIUserReportDetailModel
import com.lannero.model.apiresponsemodel.APIReportDetailsModel
import com.lannero.util.interfaces.CommonApiResponseInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportCallback (private val apiCallManage: ApiCallManage,private val callback: CommonApiResponseInterface,private val userReportDetail: APIUserReportDetailModel,private val intRetryCount: Int): Callback<APIReportDetailsModel> {
    override fun onResponse(
        call: Call<APIReportDetailsModel>,
        response: Response<APIReportDetailsModel>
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
                        // Unlike the IO-coroutine retries in the other callbacks here, this
                        // resubmits report directly on whatever thread delivers the refresh
                        // result.
                        apiCallManage.report(userReportDetail,callback,intRetryCount + 1)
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

    override fun onFailure(call: Call<APIReportDetailsModel>, t: Throwable) {
        // A transport failure carries no server text, so the listener gets null and the Throwable
        // is dropped.
        callback.onApiFailure(null)
        call.cancel()
    }
}
