/*
 * Base for API managers: it lazily creates the Retrofit ApiInterface and requests a fresh JWT with
 * the saved credentials. callGetTokenApi reports through TokenApiInterface; on success it saves
 * the token under "token" and clears tokenExpired, which the token callbacks set and clear around
 * their retries.
 */
package com.lannero.util.requestApi

import android.os.Build
import com.lannero.R
import com.lannero.model.apiresponsemodel.TokenResponseModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.interfaces.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

abstract class BaseApiManager {


    private var apiInterface: ApiInterface? = null
    /**
     * Set to true by callbacks when a refresh fails or a 403 arrives, and cleared once a new token
     * is stored.
     */
    @JvmField var  tokenExpired: Boolean = false
    var deviceId: String = " "
    var latestLatitude: String = ""
    var latestLongtitude: String = ""
    @JvmField var retryCount = 2

    fun setTokenExpired(expired: Boolean) { tokenExpired = expired }
    fun getRetryCount() = retryCount

    interface TokenApiInterface{
        fun onApiResponse()
        fun onApiFailure()
    }

    /**
     * Created on first use and reused afterward; a new ApiClient is built only for that first
     * call.
     */
    fun getApiInterface(): ApiInterface {
        if (apiInterface == null) {
            apiInterface = ApiClient().getClient().create(ApiInterface::class.java)
        }
        return apiInterface!!
    }

    fun callGetTokenApi(mTokenApiInterface: TokenApiInterface) {
        val sharedPreferencesUtil = SharedPreferencesUtil(LanneRoApplication.instance)
        var newToken: String = ""

        var lastPassword: String = ""

        val param =  UserModel()
        param.userName = ""
        // If the email or password cannot be read or decrypted, onApiFailure is reported here, yet
        // the request below still goes out with an empty password.
        try {
            param.userName = sharedPreferencesUtil.getStringPreferences("UserEmailId")!!
            val encryptedPassword =
                sharedPreferencesUtil.getStringPreferences("Password_Encrypted")
            lastPassword = PasswordEncryptDecrypt.decrypt(encryptedPassword)
        } catch (exception: Exception) {
            exception.printStackTrace()
            mTokenApiInterface.onApiFailure()
            lastPassword = ""
        }
        deviceId = sharedPreferencesUtil.getStringPreferences("deviceId")!!

        param.password = lastPassword.toString()

        if (deviceId.isNotEmpty() && !deviceId.isBlank()) {
            param.deviceId = deviceId
            Timber.e("deviceId==> $deviceId")
        }
        Timber.i("get my location called")
        Timber.i("lat $latestLatitude" + "longg $latestLongtitude")

        param.appVersion = "2.1.21"

        param.platform =
            LanneRoApplication.instance.resources.getString(R.string.platform)

        param.deviceName = Build.MODEL
        param.deviceVersion = Build.VERSION.RELEASE

        // Sent as latitude and longitude joined by a slash: for example "12.5" and "77.3" give
        // "12.5/77.3", and the empty starting values give "/".
        param.location = "$latestLatitude/$latestLongtitude"

        getApiInterface().getToken(param).enqueue(object : Callback<TokenResponseModel> {
            override fun onResponse(call: Call<TokenResponseModel>, response: Response<TokenResponseModel>) {
                // Only a 200 counts as success; any other code, including other 2xx codes, and any
                // network error go to onApiFailure.
                if (response.isSuccessful && response.code() == 200) {
                    val responseModel = response.body()!!

                    newToken = responseModel.jwt

                    sharedPreferencesUtil.setStringPreferences("token",newToken)

                    tokenExpired  = false

                    mTokenApiInterface.onApiResponse()



                } else {
                    mTokenApiInterface.onApiFailure()

                }
            }

            override fun onFailure(call: Call<TokenResponseModel>, t: Throwable) {
                mTokenApiInterface.onApiFailure()

            }
        })

    }
}
