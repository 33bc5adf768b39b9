/*
 * Adds a bearer Authorization header to each outgoing request, using the token stored under
 * "token" in shared preferences.
 */
package com.lannero.util.requestApi

import android.content.Context
import com.lannero.util.SharedPreferencesUtil
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthTokenInterceptor(context: Context) : Interceptor {

    var sharedPreferencesUtil: SharedPreferencesUtil? = SharedPreferencesUtil(context)
    var token: String? = null

    /**
     * The token is read once here, so a token saved later is only seen by an interceptor built
     * after that save.
     */
    init {
        // Retrieve the authentication token from shared preferences
        token = sharedPreferencesUtil!!.getStringPreferences("token")
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val builder = chain.request().newBuilder()
        // Add authentication token to the request headers
        builder.addHeader("Authorization", "Bearer $token")
        return chain.proceed(builder.build())
    }
}
