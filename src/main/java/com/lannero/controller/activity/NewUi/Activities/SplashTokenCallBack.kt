/*
 * Token callback that only logs: the token on success, and the word failed on failure.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.util.Log
import com.lannero.esoapps.Helpers.TokenCallBack

internal class SplashTokenCallBack() : TokenCallBack {
    override fun onSuccess(token: String) {
        Log.d("tokenCallBack",token)
    }

    override fun onFailed() {
        Log.d("tokenCallBack","failed")
    }
}
