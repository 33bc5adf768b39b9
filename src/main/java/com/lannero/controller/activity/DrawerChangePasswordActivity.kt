/*
 * Lets a signed-in user change their password and, if the server rejects the saved session, logs
 * in again once and retries. onCreate fetches the push-messaging token into deviceId, binds the
 * views and validates the three fields when Update is tapped, then calls callChangePasswordAPI. On
 * success the new password is stored encrypted and a success dialog closes the screen. On a first
 * 403, getLocation reads the position and calls callGetTokenApi, which logs in with the stored
 * email and decrypted password, saves the new token, sets retryingAfterLogin and calls
 * callChangePasswordAPI again. The password fields, coordinates, deviceId and retryingAfterLogin
 * are shared across these asynchronous callbacks.
 */
package com.lannero.controller.activity

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.messaging.FirebaseMessaging
import com.lannero.R
import com.lannero.model.apiresponsemodel.ChangePasswordResponseModel
import com.lannero.model.apiresponsemodel.TokenResponseModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.AppUtil
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Gps

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class DrawerChangePasswordActivity : AppCompatActivity() {
    var apiInterface: ApiInterface? = null
    lateinit var imgBack:ImageView
    lateinit var updateBtn:Button
    lateinit var currentPasswordEditText: TextInputEditText
    lateinit var newPasswordEditText: TextInputEditText
    lateinit var confirmPasswordEditText: TextInputEditText
    lateinit var forgotPasswordText: TextView
    var appUtil: AppUtil? = null
    var apiClient: ApiClient? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    var currentPassword: String = ""
    var newPassword: String = ""
    var confirmPassword: String = ""
    /**
     * Starts as a single space; callGetTokenApi only sends deviceId when it is not blank, so until
     * the token callback fills it, no device id goes into the login request.
     */
    var deviceId: String = " "
    private val PERMISSION_REQ_CODE = 31
    private var gpsTracker: Gps? = null
    /**
     * Filled by getLocation and joined as "latitude/longitude" into the login request's location
     * field.
     */
    var latestLatitude: String = ""
    var latestLongtitude: String = ""
    /**
     * Set true by callGetTokenApi just before its retry, then read and cleared at the start of
     * each change-password response. Only the first response after a fresh login sees it, so a
     * second 403 shows an error instead of starting another login.
     */
    private var retryingAfterLogin = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        //asking at the beginning via FirebaseMessaging
        val firebaseInstanceId = FirebaseMessaging.getInstance()
        // The fetch runs asynchronously, so the result may arrive after the user has tapped
        // Update; on failure it only logs, and deviceId keeps its initial value.
        firebaseInstanceId.token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.tag("TAG").w(task.exception, "Fetching FCM registration token failed")
                return@OnCompleteListener
            }
            // Get new FCM registration token
            deviceId = task.result.toString()
            // Saved under "deviceId" through the application context, so the value does not depend
            // on this activity's lifetime.
            SharedPreferencesUtil(LanneRoApplication.getInstance() as Context).setStringPreferences("deviceId", deviceId)
            Timber.d("deviceId==> $deviceId")
        })
        imgBack = findViewById(R.id.imgBack)
        updateBtn = findViewById(R.id.updateBtn)
        currentPasswordEditText = findViewById(R.id.currentPasswordEditText)
        newPasswordEditText = findViewById(R.id.newPasswordEditText)
        confirmPasswordEditText = findViewById(R.id.confirmPasswordEditText)
        forgotPasswordText = findViewById(R.id.forgotPasswordText)
        appUtil = AppUtil()
        apiClient = ApiClient()
        apiInterface = apiClient!!.client!!.create(
                ApiInterface::class.java)
        sharedPreferencesUtil = SharedPreferencesUtil(this)
        imgBack!!.setOnClickListener { finish() }
        // The checks run in order and only the first failing one marks its field. Each empty check
        // needs the text to be both empty and blank, which holds only for an empty string. For
        // example, current "a", new "x" and confirm "y" reaches the mismatch branch.
        updateBtn!!.setOnClickListener {
            currentPassword = currentPasswordEditText!!.text.toString()
            newPassword = newPasswordEditText!!.text.toString()
            confirmPassword = confirmPasswordEditText!!.text.toString()
            if (currentPassword!!.isEmpty() && currentPassword!!.isBlank()) {
                currentPasswordEditText!!.error = "Required"
            } else if (newPassword!!.isEmpty() && newPassword!!.isBlank()) {
                newPasswordEditText!!.error = "Required"
            } else if (confirmPassword!!.isEmpty() && confirmPassword!!.isBlank()) {
                confirmPasswordEditText!!.error = "Required"
            } else if (newPassword != confirmPassword) {
                // Both fields get an error set on a mismatch, but only the confirm field carries a
                // message.
                newPasswordEditText!!.error = ""
                confirmPasswordEditText!!.error = "Password not match"
            } else if (newPassword == confirmPassword) {
                callChangePasswordAPI()
            }
        }
        forgotPasswordText!!.setOnClickListener {
            val intent = Intent(this@DrawerChangePasswordActivity, ForgotPasswordActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Called only from the 403 path of the change-password response. It builds a new Gps each
     * time; when no location is available it shows the settings alert, and the login and retry
     * never happen.
     */
    fun getLocation() {
        gpsTracker = Gps(this)
        // check if GPS enabled
        if (gpsTracker!!.canGetLocation()) {
            val latitude: Double = gpsTracker?.latitude!!
            val longitude: Double = gpsTracker?.longitude!!
            latestLatitude = latitude.toString()
            latestLongtitude = longitude.toString()
            Timber.i("get my location called")
            Timber.i("lat $latestLatitude" + "longg $latestLongtitude")

            latestLatitude = latitude.toString()
            latestLongtitude = longitude.toString()
            callGetTokenApi()
        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gpsTracker?.showSettingsAlert()
        }
    }

    /**
     * The dialog cannot be cancelled, so only OK closes it, and OK also finishes the activity.
     */
    private fun showChangePasswordSuccessDialog() {
        val dialog = Dialog(this, R.style.CustomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.change_password_success_dialog)
        val okBtn = dialog.findViewById(R.id.okBtn) as Button
        okBtn.setOnClickListener {
            finish()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Offline, it shows a dialog and sends nothing. It reads the passwords from the class
     * properties rather than the views, so a retry after login sends the same values as the
     * original tap.
     */
    private fun callChangePasswordAPI() {
        if (!appUtil!!.isNetworkAvailable(this)) {
            // show dialog
            appUtil!!.showDialog(this, resources.getString(R.string.strErrorMsg))
        } else {
            // The token is read from preferences on every call, so the retry picks up the token
            // that callGetTokenApi has just saved.
            val tokenbearer = ("Bearer "
                    + sharedPreferencesUtil!!.getStringPreferences("token"))
            val changePasswordRequestBody = ChangePasswordResponseModel()
            changePasswordRequestBody.oldPassword = currentPassword
            changePasswordRequestBody.newPassword = newPassword
            val call = apiInterface!!.changePassword(tokenbearer, changePasswordRequestBody)
            appUtil!!.showprogressAlertDialog(this@DrawerChangePasswordActivity, resources.getString(R.string.please_wait))
            call!!.enqueue(object : Callback<ChangePasswordResponseModel?> {
                override fun onResponse(call: Call<ChangePasswordResponseModel?>?, response: Response<ChangePasswordResponseModel?>) {
                    // The flag is copied and reset before anything else, so each tap can trigger
                    // at most one re-login.
                    val afterLogin = retryingAfterLogin
                    retryingAfterLogin = false
                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())
                    if (response.isSuccessful) {
                        val changePasswordResponseModel = response.body()
                        // errorCode 0 means success and 2 shows the server message; any other code
                        // only hides the progress dialog.
                        if (changePasswordResponseModel!!.errorCode == 0) {
                            // callGetTokenApi later decrypts this stored value to log in again, so
                            // it has to follow the new password.
                            sharedPreferencesUtil!!.setStringPreferences("Password_Encrypted", PasswordEncryptDecrypt.encrypt(newPassword))
                            Toast.makeText(applicationContext, changePasswordResponseModel.errorMessage, Toast.LENGTH_SHORT).show()
                            showChangePasswordSuccessDialog()
                        } else if (changePasswordResponseModel.errorCode == 2) {
                            Toast.makeText(applicationContext, changePasswordResponseModel.errorMessage, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // The error body is read as text first so the server's message can be
                        // shown in the toast.
                        val responseString: String = response.errorBody()!!.string()
                        // A 403 starts a chain: getLocation refreshes the token, which then calls
                        // callChangePasswordAPI again with the same passwords. A 403 after that
                        // new login shows the error instead.
                        if (response.code() == 403 && !afterLogin) {
                            // token expired: refresh it with the current location, then retry
                            getLocation()
                        } else {
                            if (responseString.isNotEmpty() && !responseString.isBlank()) {
                                Toast.makeText(applicationContext, responseString, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(applicationContext, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                            }
                        }
                        Timber.d(response.errorBody()!!.string())
                        Timber.d(response.errorBody().toString())
                        Timber.d(response.message().toString())
                    }
                    // Runs after every branch, including the 403 branch where getLocation may
                    // already have started the login request.
                    appUtil!!.hideprogressAlertDialog(this@DrawerChangePasswordActivity)
                }

                // A transport failure hides progress and shows a generic message; no login or
                // retry is attempted.
                override fun onFailure(call: Call<ChangePasswordResponseModel?>, t: Throwable?) {
                    appUtil!!.hideprogressAlertDialog(this@DrawerChangePasswordActivity)
                    Toast.makeText(applicationContext, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    call.cancel()
                }
            })
        }
    }

    /**
     * Builds a login request from the stored "UserEmailId" and the decrypted "Password_Encrypted"
     * value, plus device details and location. For example, latitude 12.5 and longitude 77.6 are
     * sent as location "12.5/77.6".
     */
    fun callGetTokenApi(){
        appUtil!!.showprogressAlertDialog(this@DrawerChangePasswordActivity, resources.getString(R.string.please_wait))

        val sharedPreferencesUtil = SharedPreferencesUtil(this@DrawerChangePasswordActivity)
        val tokenRequestBody = UserModel()
        // A missing stored email throws here, before any request is sent.
        tokenRequestBody.userName = sharedPreferencesUtil.getStringPreferences("UserEmailId")!!
        var password = ""
        try {
            // If decryption throws, the exception is printed and the request still goes out with
            // an empty password.
            password = PasswordEncryptDecrypt.decrypt(sharedPreferencesUtil.getStringPreferences("Password_Encrypted"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tokenRequestBody.password = password
        if (deviceId.isNotEmpty() && !deviceId.isBlank()){
            tokenRequestBody.deviceId = deviceId
            Timber.e("deviceId==> $deviceId")
        }
        Timber.i("get my location called")
        Timber.i("lat $latestLatitude" + "longg $latestLongtitude")
        tokenRequestBody.appVersion = "2.1.21"
        tokenRequestBody.platform = resources.getString(R.string.platform)
        tokenRequestBody.deviceName = Build.MODEL
        tokenRequestBody.deviceVersion = Build.VERSION.RELEASE
        tokenRequestBody.location = latestLatitude + "/" + latestLongtitude
        val retrofit_api_obj = ApiClient().client!!.create(ApiInterface::class.java)
        var token = ""
        val call = retrofit_api_obj.getToken(tokenRequestBody)
        call.enqueue(object : Callback<TokenResponseModel?> {
            override fun onResponse(call: Call<TokenResponseModel?>, response: Response<TokenResponseModel?>) {
                // Only an HTTP 200 counts as success; any other code toasts the status code
                // together with the error body.
                if (response.isSuccessful && response!!.code() == 200) {
                    val tokenApiResponse = response.body()
                    token = tokenApiResponse!!.jwt
                    // The new token overwrites "token", which callChangePasswordAPI reads when it
                    // builds the bearer header.
                    sharedPreferencesUtil.setStringPreferences("token", token)
                    appUtil!!.hideprogressAlertDialog(this@DrawerChangePasswordActivity)
                    // Must be set before the retry so that the retry's response does not trigger
                    // another login.
                    retryingAfterLogin = true
                    callChangePasswordAPI()
                } else {
                    appUtil!!.hideprogressAlertDialog(this@DrawerChangePasswordActivity)
                    Toast.makeText(this@DrawerChangePasswordActivity, "error code " + response.code() + " \n "+ response.errorBody(), Toast.LENGTH_SHORT).show()
                }
            }

            // A transport failure ends the chain: progress is hidden, a generic message is shown,
            // and there is no retry.
            override fun onFailure(call: Call<TokenResponseModel?>, t: Throwable) {
                appUtil!!.hideprogressAlertDialog(this@DrawerChangePasswordActivity)
                Toast.makeText(applicationContext, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                call.cancel()
            }

        })
    }

    /**
     * Only forwards to the superclass; no request code, including PERMISSION_REQ_CODE, is handled
     * here.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * OK runs the given listener, while Cancel has no listener and just closes the dialog.
     */
    private fun showMessageOKCancel(message: String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel",null)
                .create()
                .show()
    }
}
