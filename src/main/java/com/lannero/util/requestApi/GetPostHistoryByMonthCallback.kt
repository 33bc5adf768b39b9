/*
 * Listens for the token refresh behind the monthly post history request. A new token clears
 * tokenExpired and repeats getPostHistoryByMonth for the same month and year on an IO coroutine,
 * with the retry count plus one. A failed refresh keeps the flag set and reports null.
 */
package com.lannero.util.requestApi

import com.lannero.util.interfaces.CommonApiResponseInterface

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GetPostHistoryByMonthCallback(
    private val manage: ApiCallManage,
    private val month: Int,
    private val year: Int,
    private val callback: CommonApiResponseInterface,
    private val intRetryCount: Int,
): BaseApiManager.TokenApiInterface {

    override fun onApiResponse() {
        manage.tokenExpired = false
        CoroutineScope(Dispatchers.IO).launch {
            manage.getPostHistoryByMonth(month, year, callback, intRetryCount + 1)
        }

    }

    override fun onApiFailure() {
        manage.tokenExpired = true
        callback.onApiFailure(null)
    }

}
