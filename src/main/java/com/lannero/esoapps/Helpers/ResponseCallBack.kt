/*
 * Receives an API call's outcome, and onApiResponse may throw IOException.
 */
package com.lannero.esoapps.Helpers

import java.io.IOException

interface ResponseCallBack {
    @Throws(IOException::class)
    fun onApiResponse(respSuccess: Any?)
    fun onApiFailure(respFail: Any?)
}
