/*
 * Requests a fresh JWT from the server by posting a UserModel built from stored credentials and
 * device details, then hands the token to a TokenCallBack. getFreshTokenForUserModel shows
 * AppHelper's loading dialog before it enqueues the call, and each response path hides that dialog
 * before it calls onSuccess or onFailed. On success the token is also saved under "token" through
 * SharedPreferencesUtil. getLocation stands apart: it only logs GPS coordinates or asks the user
 * to turn location on.
 */
package com.lannero.esoapps.Helpers

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import android.widget.Toast
import com.google.gson.GsonBuilder
import com.lannero.R
import com.lannero.esoapps.Util.Prefs
import com.lannero.model.apiresponsemodel.TokenResponseModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Gps
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class ApiHelper(context: Context, currentActivity: Activity) {
    var context = context
    var currentActivity = currentActivity
    private var apiClient = ApiClient()
    /**
     * The getClient() result is asserted non-null with !!, so a null client throws
     * NullPointerException while ApiHelper is being constructed.
     */
    private var apiInterface = apiClient?.getClient()!!.create(ApiInterface::class.java)
    /**
     * Holds the last JWT received and is set only on a 200 response.
     */
    private var freshToken: String = ""
    /**
     * Refilled at the start of each token request from FireBaseHelper, which returns the value
     * already stored, not the one its listener fetches later.
     */
    private var deviceId: String = ""
    private var sharedPreferencesUtil = SharedPreferencesUtil(context)
    private var appHelper = AppHelper(context)
    private var fireBaseHelper = FireBaseHelper(context)
    private var prefs = Prefs(context)
    fun getFreshTokenForUserModel(tokenCallBack: TokenCallBack) {
        deviceId = fireBaseHelper.getFireBaseToken()
        // The dialog reference is kept inside this appHelper instance, so it must be hidden
        // through the same instance, as both callbacks do.
        appHelper.showLoadingAlertDialog(currentActivity, context.resources.getString(R.string.please_wait))
        var userModel = UserModel()
        // The !! makes a missing email throw before any request is sent, and the loading dialog
        // shown above stays open.
        userModel.userName = sharedPreferencesUtil.getStringPreferences("UserEmailId")!!
        // Password comes from the decrypted "user_password" entry first, else the decrypted
        // "Password_Encrypted" value. If decryption throws, an empty password is sent.
        userModel.password = if (!prefs.getAllStrings("user_password").isNullOrBlank()){
            PasswordEncryptDecrypt.decrypt(prefs.getAllStrings("user_password"))
        }else{
            try {
                PasswordEncryptDecrypt.decrypt(sharedPreferencesUtil.getStringPreferences("Password_Encrypted"))
            }catch (e:Exception){
                e.printStackTrace()
                Log.d("token01",e.message.toString())
                Log.d("token01",e.localizedMessage.toString())
                ""
            }
        }
        userModel.deviceId = deviceId
        // Sent as a fixed string rather than read from the installed package.
        userModel.appVersion = "3.0.2"
        userModel.platform = context.resources.getString(R.string.platform)
        userModel.deviceName = Build.MODEL
        userModel.deviceVersion = Build.VERSION.RELEASE
        userModel.location = prefs.getAllStrings("current_location").toString()
        // enqueue returns at once, and the result arrives later in one of the two callbacks below.
        var call: Call<TokenResponseModel> = apiInterface!!.getToken(userModel)

        call.enqueue(object : Callback<TokenResponseModel?> {
            override fun onResponse(call: Call<TokenResponseModel?>, response: Response<TokenResponseModel?>) {

                val gson = GsonBuilder().create()
                gson.toJson(response.toString())

                Log.d("token01",response.toString())
                Log.d("token01",response.body().toString())
                Log.d("token01",response.message())

                // Only code 200 counts as success. A 201 passes isSuccessful but fails the code
                // check, so it takes the else branch with a toast and onFailed.
                if (response.isSuccessful && response.code() == 200) {
                    // The same jwt is stored under "token" and passed to the callback, so later
                    // readers of preferences see what the caller received.
                    freshToken = response.body()!!.jwt
                    sharedPreferencesUtil.setStringPreferences("token", freshToken)
                    Log.d("token0",response.toString())
                    appHelper.hideLoadingAlertDialog(currentActivity)
                    tokenCallBack.onSuccess(freshToken)
                } else {
                    appHelper.hideLoadingAlertDialog(currentActivity)
                    Log.d("token_error","error code "+response.code()+" \n "+ response.message())
                    Toast.makeText(currentActivity, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    tokenCallBack.onFailed()
                }
            }

            // Transport errors end here. tokenCallBack gets onFailed, so callers waiting on it
            // are notified.
            override fun onFailure(call: Call<TokenResponseModel?>, t: Throwable) {
                // hideLoadingAlertDialog ignores its argument and closes whichever dialog
                // appHelper last showed, so passing context here works the same as passing the
                // activity.
                appHelper.hideLoadingAlertDialog(context)
                Toast.makeText(currentActivity, context.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                call.cancel()
                tokenCallBack.onFailed()
            }
        })
    }

    /**
     * A new Gps is created on each call, and the coordinates are only logged, never returned or
     * stored.
     */
    fun getLocation() {
        val gps = Gps(context)

        // Check if GPS enabled
        if (gps.canGetLocation()) {
            val latitude = gps.getLatitude()
            val longitude = gps.getLongitude()
            Timber.i("get my location called")
            Timber.i("lat " + latitude + "longg " + longitude)
        } else {
            // Can't get location; ask user to enable it in settings.
            gps.showSettingsAlert()
        }
    }
}
