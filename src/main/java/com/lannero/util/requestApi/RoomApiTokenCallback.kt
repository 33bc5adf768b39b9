/*
 * Retries getRoomAPI with the same type and userId after a token refresh. On success it clears the
 * expired flag and reruns with the count raised by one. On failure it sets the flag and reports
 * null to the caller.
 */
package com.lannero.util.requestApi

import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RoomApiTokenCallback(private val manage: ApiCallManage, private val type: Int, private val userId: Int, private val callback:CommonApiResponseInterface, private val intRetryCount:Int) : BaseApiManager.TokenApiInterface{

    override fun onApiResponse() {
        manage.tokenExpired = false
        // The rerun goes to a new IO coroutine, detached from the token callback's thread.
        CoroutineScope(Dispatchers.IO).launch {
            manage.getRoomAPI(type, userId, callback, intRetryCount+1)
        }
    }

    override fun onApiFailure() {
        manage.tokenExpired = true
        callback.onApiFailure(null)
    }

}
