/*
 * Builds the Retrofit instance used for API calls, with Gson conversion, the base URL from
 * ApiConsts and an OkHttp client whose logging interceptor logs nothing. Each call to getClient,
 * or each read of client, builds a fresh OkHttp client and Retrofit instance and overwrites the
 * stored one.
 */
package com.lannero.util.requestApi

import android.content.Context
import com.lannero.util.constants.ApiConsts
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

open class ApiClient {

    private var retrofit: Retrofit? = null

    fun getClient(): Retrofit {
        val loggingInterceptor = HttpLoggingInterceptor()
        // Request and response bodies carry credentials and tokens, so they are not logged
        loggingInterceptor.level =
                HttpLoggingInterceptor.Level.NONE

        val httpClient = OkHttpClient.Builder()
            .connectTimeout(180, TimeUnit.MINUTES)
            .writeTimeout(180, TimeUnit.MINUTES)
            .readTimeout(180, TimeUnit.MINUTES)
            .addInterceptor(loggingInterceptor)

        retrofit = Retrofit.Builder()
            .baseUrl(ApiConsts.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
            .build()

        // The non-null assertion holds because the field was assigned just above.
        return retrofit!!
    }

    @get:JvmName("client") val client: Retrofit get() = getClient()

    private fun okHttpClient(context: Context): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(AuthTokenInterceptor(context)) // Add interceptor to handle auth token
            .build()

    }

}
