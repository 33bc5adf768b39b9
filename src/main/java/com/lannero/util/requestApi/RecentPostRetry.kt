/*
 * Captures recentPost arguments, so invoking the object from a coroutine reruns that request with
 * the retry count one higher.
 */
package com.lannero.util.requestApi

import com.lannero.util.interfaces.CommonApiResponseInterface

class RecentPostRetry(private val manage: ApiCallManage, private val pageNo: Int, private val callback: CommonApiResponseInterface, private val intRetryCount: Int) {

    suspend operator fun invoke() {
        manage.recentPost(pageNo, callback, intRetryCount+1)
    }

}
