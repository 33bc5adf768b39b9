/*
 * Finishes a token refresh for the recent-posts request: success clears the expired flag and
 * reissues recentPost for the same page on an IO coroutine with the retry count plus one, while
 * failure keeps the flag set and reports a null error.
 */
package com.lannero.util.requestApi

import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecentPostTokenApi (private val apiCallManage: ApiCallManage,private val pageNo: Int,private val callback: CommonApiResponseInterface, private val intRetryCount: Int): BaseApiManager.TokenApiInterface {
    override fun onApiResponse() {
        apiCallManage.setTokenExpired(false)
        with(CoroutineScope(Dispatchers.IO)) {
            launch {
                apiCallManage.recentPost(pageNo,callback,intRetryCount + 1)
            }
        }
    }

    override fun onApiFailure() {
        apiCallManage.setTokenExpired(true)
        callback.onApiFailure(null)
    }
}
