/*
 * Turns the result of a remove-room-member request into a call on the caller's listener. Success
 * passes the RoomDetailModel on; on a 403, a successful token refresh reissues removeRoomMember
 * for the same room and user on an IO coroutine with the retry count raised by one. Other errors
 * and transport failures end in onApiFailure.
 */
package com.lannero.util.requestApi

import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RemoveRoomMemberCallback (private val apiCallManage: ApiCallManage,private val callback: CommonApiResponseInterface,private val roomId: Int,private val userId: Int,private val intRetryCount: Int): Callback<RoomDetailModel> {
    override fun onResponse(
        call: Call<RoomDetailModel>,
        response: Response<RoomDetailModel>
    ) {
        if (response.isSuccessful) {
            callback.onApiResponse(response.body()!!)
        } else {
            val strError = response.errorBody()!!.string()
            // 403: the token has expired, refresh it and retry
            if (response.code() == 403) {
                // The expired flag is set before the refresh is requested and cleared only when
                // the refresh succeeds, so a failed refresh leaves it set.
                apiCallManage.setTokenExpired(true)
                apiCallManage.callGetTokenApi(object: BaseApiManager.TokenApiInterface{
                    override fun onApiResponse() {
                        apiCallManage.setTokenExpired(false)
                        with(CoroutineScope(Dispatchers.IO)) {
                            launch {
                                apiCallManage.removeRoomMember(roomId,userId,callback,intRetryCount + 1)
                            }
                        }
                    }

                    override fun onApiFailure() {
                        apiCallManage.setTokenExpired(true)
                        callback.onApiFailure(null)
                    }
                })

            } else {
                // isBlank already covers the empty case, so "" or "  " yields onApiFailure(null)
                // while "Not allowed" is forwarded as is.
                if (strError.isNotEmpty() && !strError.isBlank())
                    callback.onApiFailure(strError)
                else
                    callback.onApiFailure(null)
            }
        }
    }

    override fun onFailure(call: Call<RoomDetailModel>, t: Throwable) {
        callback.onApiFailure(null)
        call.cancel()
    }
}
