/*
 * Retries a post update after a token refresh, reusing the same form fields and image or video
 * parts with the retry count raised by one, for example 2 becomes 3.
 */
package com.lannero.util.requestApi

import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UpdatePostTokenCallback(
    private val apiManage: ApiCallManage,
    private val map: HashMap<String, RequestBody>,
    private val imageVideoParts: ArrayList<MultipartBody.Part>,
    private val callback: CommonApiResponseInterface,
    private val intRetryCount: Int
):  BaseApiManager.TokenApiInterface{
    override fun onApiResponse() {
        apiManage.tokenExpired = false
        CoroutineScope(Dispatchers.IO).launch {
            apiManage.updatePost(map,imageVideoParts, callback, intRetryCount.inc())
        }
    }

    /**
     * A failed refresh marks the token expired and reports null, ending the update without
     * retrying.
     */
    override fun onApiFailure() {
        apiManage.tokenExpired = true
        callback.onApiFailure(null)
    }
}
