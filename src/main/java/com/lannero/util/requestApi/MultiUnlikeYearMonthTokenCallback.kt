/*
 * Reruns the year-and-month multi-unlike request with the same list after a token refresh. On
 * success it clears the expired flag and retries with the count raised by one. On failure it sets
 * the flag and reports null to the caller.
 */
package com.lannero.util.requestApi

import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiUnlikeYearMonthTokenCallback(private val manage: ApiCallManage, private val monthYear: java.util.ArrayList<com.lannero.model.apiparamsmodel.UnlikeYearMonth>, private val callback: CommonApiResponseInterface, private val intRetryCount: Int) : BaseApiManager.TokenApiInterface {

    override fun onApiResponse() {
        manage.tokenExpired = false
        // The rerun goes to a fresh IO coroutine, so the token callback returns at once.
        CoroutineScope(Dispatchers.IO).launch {
            manage.multiUnlikeYearMonth(monthYear, callback, intRetryCount+1)
        }
    }

    override fun onApiFailure() {
        manage.tokenExpired = true
        callback.onApiFailure(null)
    }

}
