package com.lannero.util.requestApi

import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostHistoryByYearTokenCallback(private val manage: ApiCallManage, private val year: Int, private val callback:CommonApiResponseInterface, private val intRetryCount:Int) : BaseApiManager.TokenApiInterface{

    override fun onApiResponse() {
        manage.tokenExpired = false
        // Retries on Dispatchers.IO with intRetryCount + 1, in a new scope that no caller's
        // cancellation reaches.
        CoroutineScope(Dispatchers.IO).launch {
            manage.getPostHistoryByYear(year, callback, intRetryCount+1)
        }
    }

    override fun onApiFailure() {
        // The token stays marked expired, and the caller gets null.
        manage.tokenExpired = true
        callback.onApiFailure(null)
    }

}
