/*
 * Handles the response to removing a member from a room. The room model and the member's user id
 * are kept only so the request can be rebuilt after a 403. On that status the token flag is set, a
 * new token is requested, and on success deleteMember runs again with the retry count one higher.
 * Other errors and transport failures report to the caller, with the server's message when the
 * body is not blank.
 */
package com.lannero.util.requestApi

import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.util.interfaces.CommonApiResponseInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteMemberCallback(
    private val manage: ApiCallManage,
    private val callback: CommonApiResponseInterface,
    private val item: GetRoomAllPostResponseModel,
    private val roomMemberUserId: Int,
    private val intRetryCount: Int
) : Callback<APIErrorModel> {

    override fun onResponse(call: Call<APIErrorModel>, response: Response<APIErrorModel>) {
        if (response.isSuccessful) {
            callback.onApiResponse(response.body()!!)
        } else {
            // The body is read into a string at this point, so it is gone before the 403 branch
            // runs.
            val errorString = response.errorBody()!!.string()
            if (response.code() == 403) {
                manage.tokenExpired = true
                manage.callGetTokenApi(object : BaseApiManager.TokenApiInterface {
                    override fun onApiResponse() {
                        manage.tokenExpired = false
                        // manage.tokenExpired is shared state: it is cleared just before the
                        // repeat request and set again whenever a refresh fails.
                        manage.deleteMember(item, roomMemberUserId, callback, intRetryCount + 1)
                    }

                    override fun onApiFailure() {
                        manage.tokenExpired = true
                        callback.onApiFailure(null)
                    }
                })
            } else {
                if (errorString.isNotBlank()) {
                    callback.onApiFailure(errorString)
                } else {
                    callback.onApiFailure(null)
                }
            }
        }
    }

    /**
     * A null failure here means no HTTP response arrived at all.
     */
    override fun onFailure(call: Call<APIErrorModel>, t: Throwable) {
        callback.onApiFailure(null)
        call.cancel()
    }
}
