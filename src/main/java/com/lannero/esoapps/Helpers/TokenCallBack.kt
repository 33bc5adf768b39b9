/*
 * onSuccess ignores the token and calls onTokenRefreshed, and every default does nothing.
 */
package com.lannero.esoapps.Helpers

interface TokenCallBack {
    fun onSuccess(token: String) = onTokenRefreshed()
    fun onFailed() {}
    fun onTokenRefreshed() {}
}
