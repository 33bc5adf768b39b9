/*
 * Retries a post share after a token refresh; it is passed as the listener for callGetTokenApi.
 */
package com.lannero.util.requestApi

import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SharePostTokenCallback(
    private val apiManage: ApiCallManage,
    private val postId: Int,
    private val roomId: Int,
    private val callback: CommonApiResponseInterface,
    private val intRetryCount: Int
):
    BaseApiManager.TokenApiInterface {
    override fun onApiResponse() {
        apiManage.tokenExpired = false
        // On success the share is relaunched on the IO dispatcher with the retry count raised by
        // one, for example 0 becomes 1.
        CoroutineScope(Dispatchers.IO).launch {
            apiManage.sharePost(postId,roomId, callback, intRetryCount.inc())
        }
    }

    override fun onApiFailure() {
        apiManage.tokenExpired = true
        callback.onApiFailure(null)
    }
}
