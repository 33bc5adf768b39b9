/*
 * Reruns the month-based multi-unlike request once a token refresh finishes. On success it clears
 * the expired flag and retries with the count raised by one. On failure it marks the token expired
 * and reports null to the caller.
 */
package com.lannero.util.requestApi

import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiUnlikeMonthTokenCallback(private val manage: ApiCallManage, private val commentIds: ArrayList<Int>, private val callback: CommonApiResponseInterface, private val intRetryCount: Int) : BaseApiManager.TokenApiInterface {

    override fun onApiResponse() {
        manage.tokenExpired = false
        // The retry runs in a new IO coroutine rather than on the thread that delivered the token
        // result. A first retry passes 0+1 = 1.
        CoroutineScope(Dispatchers.IO).launch {
            manage.multiUnlikeMonth(commentIds, callback, intRetryCount+1)
        }
    }

    override fun onApiFailure() {
        manage.tokenExpired = true
        callback.onApiFailure(null)
    }

}
