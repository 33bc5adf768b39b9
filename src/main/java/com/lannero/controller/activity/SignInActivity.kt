/*
 * Signs a user in by email and password and then moves them into the app. The sign-in button
 * checks the fields locally and calls callSignInAPI, which sends the credentials with device,
 * version and location details. If the server returns 403, callGetTokenApi fetches a new token and
 * getLocation signs in again, at most once per button press. A verified response connects the user
 * to Applozic chat and push notifications, and saveToRoomDatabase stores the profile in Room and
 * shared preferences before opening the next screen. responseUserModel, deviceId, the latitude and
 * longitude strings and tokenRefreshTried are shared across these asynchronous callbacks.
 */
package com.lannero.controller.activity

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.applozic.mobicomkit.Applozic
import com.applozic.mobicomkit.api.account.register.RegistrationResponse
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference
import com.applozic.mobicomkit.api.account.user.User
import com.applozic.mobicomkit.listners.AlLoginHandler
import com.applozic.mobicomkit.listners.AlPushNotificationHandler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.GsonBuilder
import com.lannero.R
import com.lannero.database.DatabaseClient
import com.lannero.database.Entity.UserDetailEntity
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.TokenResponseModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.AppUtil
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Gps

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Screen holding the sign-in form; its network callbacks all run against the same instance fields,
 * so a later callback sees whatever an earlier one stored.
 */
class SignInActivity : AppCompatActivity() {
    val IS_FIRST_TIME = true
    /**
     * Replaced by the body of a successful sign-in response and read again later by
     * saveToRoomDatabase, so it must not change between the response and that task finishing.
     */
    var responseUserModel: UserModel? = UserModel()
    var emailIsValid = false
    var passwordEditText: EditText? = null
    var skipUp: LinearLayout? = null
    var skipIn: LinearLayout? = null
    var emailId: EditText? = null
    var forgotPasswordText: TextView? = null
    var switchRememberMe: SwitchCompat? = null
    var appUtil: AppUtil? = null
    var apiClient: ApiClient? = null
    var apiInterface: ApiInterface? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    /**
     * Starts as a single space, which fails the isNotEmpty/!isBlank checks before each request, so
     * no deviceId is sent until the FCM token callback overwrites it.
     */
    var deviceId: String = " "
    /**
     * Allows only one token refresh per sign-in attempt: a second 403 shows an error instead of
     * looping through callGetTokenApi again.
     */
    private var tokenRefreshTried = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        // Fetches the FCM token in the background; if a sign-in is sent before it arrives, that
        // request goes without a deviceId. The token is also saved to app-wide preferences under
        // "deviceId".
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(OnCompleteListener<String?> { task ->
                if (!task.isSuccessful) {
                    Timber.tag("TAG").w(task.exception, "Fetching FCM registration token failed")
                    return@OnCompleteListener
                }
                deviceId = task.result.toString()
                SharedPreferencesUtil(LanneRoApplication.getInstance())
                    .setStringPreferences("deviceId", deviceId)
                Timber.d(
                    "deviceId==> %s", deviceId)
            })
        // The helpers and views below must be set before any listener runs, because every handler
        // uses them with !! and would throw while they are still null.
        sharedPreferencesUtil = SharedPreferencesUtil(this)
        appUtil = AppUtil()
        apiClient = ApiClient()
        // One Retrofit interface is built here and reused by callSignInAPI; callGetTokenApi builds
        // its own client instead.
        apiInterface = apiClient!!.getClient()!!.create(ApiInterface::class.java)
        passwordEditText = findViewById(R.id.passwordEditText) as EditText
        emailId = findViewById(R.id.emailId) as EditText
        skipUp = findViewById(R.id.skipUp) as LinearLayout
        skipIn = findViewById(R.id.skipIn) as LinearLayout
        forgotPasswordText = findViewById(R.id.forgotPasswordText) as TextView
        switchRememberMe = findViewById(R.id.switchRememberMe) as SwitchCompat
        emailId!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Shows a check-mark drawable at the right end of the email field while the text
            // passes isValidEmail, and removes it otherwise, so the mark follows every edit.
            override fun afterTextChanged(s: Editable) {
                if (appUtil!!.isValidEmail(emailId!!.text.toString()) && s.length > 0) {
                    emailId!!.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(this@SignInActivity, R.drawable.
                        ic_right_sign), null)
                } else {
                    // Reached when the text is empty or invalid; in both cases this condition
                    // holds, so the drawable is always cleared here.
                    if ((s.length == 0 && s.isBlank()) || !appUtil!!.isValidEmail(
                            emailId!!.text.toString())) {
                        emailId!!.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }
                }
            }
        })
        skipUp!!.setOnClickListener(View.OnClickListener {
            val i = Intent(
                this@SignInActivity,
                SkipUpActivity::class.java)
            startActivity(i)
        })
        // Asks for location permission only when neither fine nor coarse access is granted yet;
        // the result comes back in onRequestPermissionsResult with PERMISSION_REQ_CODE.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.
            checkSelfPermission(this, Manifest.permission.
                ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Runtime permission requests exist only from API 23; on older versions the request is
            // skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.
                    ACCESS_COARSE_LOCATION), PERMISSION_REQ_CODE)
            }
        }
        // Validates the form in order (email present, email valid, password present) and stops at
        // the first failure with a toast. Only when all three pass does it start the network
        // sign-in.
        skipIn!!.setOnClickListener(View.OnClickListener {
            var email = emailId!!.text.toString()
            var password = passwordEditText!!.text.toString()
            email = email.trim()
            password = password.trim()
            // The checks use trimmed copies, so "   " counts as missing. The email format check,
            // however, reads the untrimmed field text.
            if (email.isEmpty() || email.isBlank()) {
                Toast.makeText(applicationContext, "Please provide your email!",
                    Toast.LENGTH_SHORT).show()
            } else if (!appUtil!!.isValidEmail(emailId!!.text.toString())) {
                Toast.makeText(applicationContext, "Invalid email address",
                    Toast.LENGTH_SHORT).show()
            } else if (password.isEmpty() || password.isBlank()) {
                Toast.makeText(applicationContext, "Please provide your password!",
                    Toast.LENGTH_SHORT).show()
            } else {
                // Resets the loop guard so each fresh button press may trigger one token refresh.
                tokenRefreshTried = false
                callSignInAPI()
                // callSignInAPI only enqueues the request, so the remember-me flag is saved before
                // the server has answered.
                if (switchRememberMe!!.isChecked) {
                    sharedPreferencesUtil!!.setBooleanPreferences("isremember", true)
                } else {
                    sharedPreferencesUtil!!.setBooleanPreferences("isremember", false)
                }
            }
        })
        forgotPasswordText!!.setOnClickListener(View.OnClickListener {
            val move = Intent(this@SignInActivity, ForgotPasswordActivity::class.
                java)
            startActivity(move)
        })
    }

    /**
     * Fetches a new token after a 403 from sign-in. It rebuilds the request from the stored
     * encrypted password and the current email field, saves the returned jwt under "token", then
     * calls getLocation, which calls callSignInAPI again.
     */
    fun callGetTokenApi() {
        appUtil!!.showprogressAlertDialog(this, resources.getString(R.string.please_wait))
        val prefsUtil = SharedPreferencesUtil(this)
        val userModel = UserModel()
        // "Password_Encrypted" was written by callSignInAPI just before the rejected request; if
        // decryption throws, an empty password is sent.
        try {
            userModel.password = (PasswordEncryptDecrypt.decrypt(prefsUtil.
                getStringPreferences("Password_Encrypted")))
        } catch (e: Exception) {
            e.printStackTrace()
            userModel.password = ""
        }
        userModel.userName = emailId!!.text.toString()
        // Same deviceId guard as in callSignInAPI: the initial single space is blank, so the field
        // is left unset until the FCM token is known.
        if (deviceId.isNotEmpty() && !deviceId.isBlank()) {
            userModel.deviceId = deviceId
            Timber.e(
                "deviceId==> %s", deviceId)
        }
        Timber.i("get my location called")
        Timber.i("lat %s" + "longg %s", latestLatitude, latestLongtitude)
        userModel.appVersion = "2.1.21"
        userModel.platform = resources.getString(R.string.platform)
        userModel.deviceName = Build.MODEL
        userModel.deviceVersion = Build.VERSION.RELEASE
        // Location is sent as "lat/long", for example 12.5 and 77.6 become "12.5/77.6"; before
        // getLocation has run, both parts are empty and the value is just "/".
        userModel.location = "$latestLatitude/$latestLongtitude"
        var token: String? = null
        val apiClient = ApiClient().getClient()
        val apiInterface = apiClient!!.create(ApiInterface::class.java)
        val call = apiInterface.getToken(userModel)
        call.enqueue(object : Callback<TokenResponseModel?> {
            override fun onResponse(call: Call<TokenResponseModel?>,
                response: Response<TokenResponseModel?>) {
                // A success with a status other than 200 falls into the error branch as well,
                // which shows the status code and the error body in a toast.
                if (response.isSuccessful && response.code() == 200) {
                    val tokenResponseModel = response.body()
                    token = tokenResponseModel!!.jwt
                    // The token is written before getLocation starts the second sign-in, so later
                    // code that reads the "token" preference finds the new value.
                    prefsUtil.setStringPreferences("token", token!!)
                    appUtil!!.hideprogressAlertDialog(this@SignInActivity)
                    // with the fresh token, fetch the location and sign in again
                    getLocation()
                } else {
                    appUtil!!.hideprogressAlertDialog(this@SignInActivity)
                    Toast.makeText(this@SignInActivity, ("error code " + response.code() +
                            " \n " + response.errorBody()), Toast.LENGTH_SHORT).show()
                }
            }

            // Network or conversion failure: hides the progress dialog, shows a generic error and
            // does not retry.
            override fun onFailure(call: Call<TokenResponseModel?>, t: Throwable) {
                appUtil!!.hideprogressAlertDialog(this@SignInActivity)
                Toast.makeText(this@SignInActivity.applicationContext, this@SignInActivity.
                resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                call.cancel()
            }
        })
    }

    /**
     * Request code matched in onRequestPermissionsResult to recognise the location request made in
     * onCreate.
     */
    private val PERMISSION_REQ_CODE = 31
    private var gpsTracker: Gps? = null
    /**
     * Both hold decimal strings once getLocation succeeds and stay empty until then; they feed the
     * location field of both requests.
     */
    var latestLatitude = ""
    var latestLongtitude = ""
    /**
     * Reads the current position through Gps and, when available, stores it and retries sign-in.
     * This is the only caller of callSignInAPI on the token-refresh path.
     */
    fun getLocation() {
        gpsTracker = Gps(this)
        // When Gps reports no location, the else branch hands off to showSettingsAlert and never
        // calls callSignInAPI, so the retry after a token refresh stops there.
        if (gpsTracker!!.canGetLocation()) {
            val latitude: Double = gpsTracker!!.latitude
            val longtitude: Double = gpsTracker!!.longitude
            latestLatitude = latitude.toString()
            latestLongtitude = longtitude.toString()
            Timber.i("get my location called")
            Timber.i("lat %s" + "longg %s", latestLatitude, latestLongtitude)
            latestLatitude = latitude.toString()
            latestLongtitude = longtitude.toString()
            callSignInAPI()
        } else {
            gpsTracker!!.showSettingsAlert()
        }
    }

    /**
     * Sends the sign-in request and dispatches on the answer. A verified user goes on to chat
     * setup and local storage, an unverified one is asked to verify their email, a first 403 goes
     * to token refresh, and any other error shows the server's errorMessage or a generic text.
     */
    private fun callSignInAPI() {
        // Without a network connection it shows a dialog and sends nothing, so the progress dialog
        // is never opened on this path.
        if (!appUtil!!.isNetworkAvailable(this@SignInActivity)) {
            val msg = resources.getString(R.string.strErrorMsg)
            appUtil!!.showDialog(this@SignInActivity, msg)
        } else {
            // The encrypted password is saved before sending so that callGetTokenApi can rebuild
            // the credentials after a 403. An encryption failure is only printed, and the request
            // still goes out.
            val passwordStr = passwordEditText!!.text.toString()
            try {
                val encrPassword = PasswordEncryptDecrypt.encrypt(passwordStr)
                sharedPreferencesUtil!!.setStringPreferences("Password_Encrypted", encrPassword)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val userModel = UserModel()
            userModel.userName = emailId!!.text.toString()
            if (deviceId.isNotEmpty() && !deviceId.isBlank()) {
                userModel.deviceId = deviceId
                Timber.e(
                    "deviceId==> %s", deviceId)
            }
            Timber.i("get my location called")
            Timber.i("lat %s" + "longg %s", latestLatitude, latestLongtitude)
            userModel.appVersion = "2.1.21"
            userModel.platform = resources.getString(R.string.platform)
            userModel.deviceName = Build.MODEL
            userModel.deviceVersion = Build.VERSION.RELEASE
            userModel.location = "$latestLatitude/$latestLongtitude"
            // The password field is sent as the raw, untrimmed text of the field.
            userModel.password = passwordEditText!!.text.toString()
            val call = apiInterface!!.signInUser(userModel)
            // Every branch of both callbacks hides this dialog again before showing a message or
            // moving on.
            appUtil!!.showprogressAlertDialog(this@SignInActivity, "Sign in please wait")
            call!!.enqueue(object : Callback<UserModel?> {
                override fun onResponse(call: Call<UserModel?>, response: Response<UserModel?>) {
                    Timber.d(response.body()
                        .toString())
                    Timber.d(response.message().toString())
                    // A successful status with a missing body makes responseUserModel null, and
                    // the !! on the next line throws.
                    if (response.isSuccessful) {
                        responseUserModel = response.body()
                        // Only verified accounts go on; an unverified one gets a toast and stays
                        // on this screen with nothing saved.
                        if (responseUserModel!!.verfied) {
                            appUtil!!.hideprogressAlertDialog(this@SignInActivity)
                            Timber.e("application_Id " + resources.getString(R.string.applozic_key))
                            val user1 = User()
                            user1.userId = responseUserModel!!.id.toString()
                            user1.displayName = (responseUserModel!!.first_name + " " + responseUserModel!!.last_name)
                            // Writes names, profile file and room visibility to app-wide
                            // preferences. Any exception here is swallowed, so a failed write
                            // never stops the sign-in.
                            try {
                                SharedPreferencesUtil(LanneRoApplication.getInstance()).
                                    setStringPreferences("FIRST_NAME", responseUserModel!!.
                                    first_name)
                                SharedPreferencesUtil(LanneRoApplication.getInstance()).
                                    setStringPreferences("LAST_NAME", responseUserModel!!.
                                    last_name)
                                responseUserModel!!.file?.let {
                                    SharedPreferencesUtil(LanneRoApplication.getInstance()).
                                        setStringPreferences("USER_FILE", it.fileName)
                                }
                                SharedPreferencesUtil(LanneRoApplication.getInstance()).
                                    setBooleanPreferences("isSeeJoinedRooms",
                                        responseUserModel!!.roomsVisible)
                            } catch (e: Exception) {
                            }
                            user1.email = (responseUserModel!!.userName)
                            Timber.e(
                                "userId %s", responseUserModel!!.id)
                            // Connects the chat user asynchronously. saveToRoomDatabase below
                            // starts without waiting, so navigation can happen before this login
                            // finishes.
                            Applozic.connectUser(this@SignInActivity, user1,
                                object : AlLoginHandler {
                                    override fun onSuccess(registrationResponse: RegistrationResponse?,
                                        context: Context?) {
                                        Timber.e(
                                            "User Created ==> %s", registrationResponse)
                                        val mobiComUserPreference = MobiComUserPreference.
                                        getInstance(this@SignInActivity)
                                        // Push registration is attempted only once the chat SDK
                                        // reports the user as registered.
                                        if (mobiComUserPreference.
                                                isRegistered()) {
                                            FirebaseInstanceId.getInstance().instanceId
                                                .addOnCompleteListener { task ->
                                                    if (!task.
                                                            isSuccessful) {
                                                        Timber.e("FCM getInstanceId failed: " + task.
                                                            exception
                                                        )
                                                        return@addOnCompleteListener
                                                    }
                                                    // Uses the instance-id token for chat push, separate
                                                    // from the token fetched in onCreate for deviceId.
                                                    val token = task.result!!.token
                                                    Timber.i("FCM Found token :" + token)
                                                    Applozic.registerForPushNotification(context,
                                                        token,
                                                        object : AlPushNotificationHandler {
                                                            override fun onSuccess(registrationResponse: RegistrationResponse?) {
                                                                Timber.e("SUCCESS ==> " + registrationResponse)
                                                            }

                                                            override fun onFailure(registrationResponse: RegistrationResponse?,
                                                                exception: Exception?) {
                                                                Toast.makeText(this@SignInActivity, "aaa" + exception!!.message, Toast.LENGTH_LONG).show()
                                                                Timber.e("SUCCESS ==> " + exception.message)
                                                            }
                                                        })
                                                }
                                        }
                                    }

                                    // A chat login failure is only logged, and only when
                                    // ApiConsts.DEBUG is set; local storage and navigation still
                                    // go ahead.
                                    override fun onFailure(registrationResponse: RegistrationResponse?,
                                        exception: Exception?) {
                                        if (ApiConsts.DEBUG) {
                                            Timber.e("error ==> %s", registrationResponse)
                                        }
                                    }
                                })
                            saveToRoomDatabase()
                        } else {
                            appUtil!!.hideprogressAlertDialog(this@SignInActivity)
                            Toast.makeText(this@SignInActivity, "Please verify your email", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        appUtil!!.hideprogressAlertDialog(this@SignInActivity)
                        // The error body is read before branching so the same text can be checked
                        // for blank and parsed as APIErrorModel.
                        val errorBody = response.errorBody()!!.string()
                        // Because tokenRefreshTried is set before callGetTokenApi, a second 403
                        // after the refresh falls into the else branch and shows an error instead
                        // of repeating.
                        if (response.code() == 403 && !tokenRefreshTried) {
                            // token rejected: fetch a new one, then sign in again
                            tokenRefreshTried = true
                            callGetTokenApi()
                        } else {
                            // A blank error body gives the generic message. Otherwise the JSON is
                            // parsed for errorMessage, and a parse failure shows nothing.
                            if (errorBody.isEmpty() || errorBody.isBlank()) {
                                Toast.makeText(applicationContext, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                            } else {
                                val gsonBuilder = GsonBuilder()
                                val gson = gsonBuilder.create()
                                var apiErrorModel = APIErrorModel()
                                try {
                                    apiErrorModel = gson.fromJson(errorBody,
                                        APIErrorModel::class.java)
                                    Toast.makeText(this@SignInActivity, apiErrorModel.errorMessage,
                                        Toast.LENGTH_LONG).show()
                                } catch (e: Exception) {
                                }
                            }
                        }
                        Timber.d(response.errorBody()!!
                            .string())
                        Timber.d(response.errorBody()
                            .toString())
                        Timber.d(response.message().toString())
                    }
                }

                // Transport failure: hides the dialog and shows a generic error; tokenRefreshTried
                // is left as it is.
                override fun onFailure(call: Call<UserModel?>, t: Throwable) {
                    appUtil!!.hideprogressAlertDialog(this@SignInActivity)
                    Toast.makeText(this@SignInActivity.applicationContext, this@SignInActivity.
                    resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    call.cancel()
                }
            })
        }
    }

    /**
     * Saves the signed-in profile off the main thread and then routes to the next screen. It reads
     * responseUserModel, so it must run only after a verified response has been stored there.
     */
    fun saveToRoomDatabase() {
        // A local AsyncTask: onPreExecute runs on the main thread, doInBackground on a worker
        // thread for the database calls, and onPostExecute back on the main thread to write
        // preferences and start activities.
        class setUserDetailTask : AsyncTask<Void?, Void?, Void?>() {
            protected override fun onPreExecute() {
                appUtil!!.showprogressAlertDialog(this@SignInActivity, "Sign in please wait")
                super.onPreExecute()
            }

            protected override fun doInBackground(vararg voids: Void?): Void? {
                val userDetailEntity = UserDetailEntity()
                userDetailEntity.userId = (responseUserModel!!.id)
                userDetailEntity.userName = (responseUserModel!!.userName)
                // Each nullable profile field is stored as an empty string when missing, so the
                // entity never holds null for these columns.
                if (responseUserModel!!.first_name == null) {
                    userDetailEntity.first_name = ""
                } else {
                    userDetailEntity.first_name = (responseUserModel!!.first_name)
                }
                if (responseUserModel!!.last_name == null) {
                    userDetailEntity.last_name = ""
                } else {
                    userDetailEntity.last_name = (responseUserModel!!.last_name)
                }
                if (responseUserModel!!.gender == null) {
                    userDetailEntity.gender = ""
                } else {
                    userDetailEntity.gender = (responseUserModel!!.gender)
                }
                if (responseUserModel!!.dob == null) {
                    userDetailEntity.dob = ""
                } else {
                    userDetailEntity.dob = (responseUserModel!!.dob)
                }
                // A missing phone number is stored as ten zeros rather than an empty string.
                if (responseUserModel!!.phone_no == null) {
                    userDetailEntity.phone_no = "0000000000"
                } else {
                    userDetailEntity.phone_no = (responseUserModel!!.phone_no)
                }
                if (responseUserModel!!.language == null) {
                    userDetailEntity.language = ""
                } else {
                    userDetailEntity.language = (responseUserModel!!.language)
                }
                if (responseUserModel!!.country == null) {
                    userDetailEntity.country = ""
                } else {
                    userDetailEntity.country = (responseUserModel!!.country)
                }
                if (responseUserModel!!.biography == null) {
                    userDetailEntity.biography = ""
                } else {
                    userDetailEntity.biography = (responseUserModel!!.biography)
                }
                // A missing profile file is stored as a single space; otherwise only the file's
                // name is kept.
                if (responseUserModel!!.file == null) {
                    userDetailEntity.file = " "
                } else {
                    userDetailEntity.file = (responseUserModel!!.file!!.fileName)
                }
                Timber.d(
                    userDetailEntity.toString())
                // Deleting by userId before inserting leaves at most one row per user, so signing
                // in again replaces the stored profile rather than adding a duplicate.
                DatabaseClient.getInstance(this@SignInActivity)!!.getAppDatabase()!!.userDetailDao()
                    .deleteByUserId(userDetailEntity.userId)
                DatabaseClient.getInstance(this@SignInActivity)!!.getAppDatabase()!!.userDetailDao()
                    .insert(userDetailEntity)
                return null
            }

            /**
             * Saves session values for later screens; "token" is overwritten here with the token
             * from the sign-in response.
             */
            override fun onPostExecute(aVoid: Void?) {
                sharedPreferencesUtil!!.setBooleanPreferences("isVerified",
                    responseUserModel!!.verfied)
                sharedPreferencesUtil!!.setStringPreferences("UserEmailId", responseUserModel!!.
                    userName)
                sharedPreferencesUtil!!.setStringPreferences("USER_NAME",
                    responseUserModel!!.first_name + " " + responseUserModel!!.last_name)
                sharedPreferencesUtil!!.setStringPreferences("token",
                    responseUserModel!!.token)
                sharedPreferencesUtil!!.setIntPreferences("id",
                    responseUserModel!!.id)
                appUtil!!.hideprogressAlertDialog(this@SignInActivity)
                val i: Intent
                // Routing: when first_login is false, the user goes to EditProfileActivity with
                // isEdit false. Otherwise the "isSocialRoomScreen" preference chooses between
                // CreateSocialRoomActivity and DashboardActivity.
                if (!responseUserModel!!.first_login) {
                    i = Intent(this@SignInActivity, EditProfileActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK empties the back stack, so pressing back
                    // on the next screen does not return to sign-in.
                    i.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.
                    FLAG_ACTIVITY_NEW_TASK)
                    i.putExtra("isEdit", false)
                    startActivity(i)
                    finish()
                } else {
                    if (sharedPreferencesUtil!!
                            .getBooleanPreferences("isSocialRoomScreen")) {
                        i = Intent(this@SignInActivity, CreateSocialRoomActivity::class.java)
                        i.putExtra("isSocialRoom", false)
                        i.putExtra("isPrivateRoom", false)
                        i.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.
                        FLAG_ACTIVITY_NEW_TASK)
                        startActivity(i)
                        finish()
                    } else {
                        i = Intent(this@SignInActivity, DashboardActivity::class.java)
                        i.putExtra("isDashboardHomeView", true)
                        i.putExtra("isDashboardProfileView", false)
                        i.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.
                        FLAG_ACTIVITY_NEW_TASK)
                        startActivity(i)
                        finish()
                    }
                }
            }
        }

        val st = setUserDetailTask()
        st.execute()
    }

    /**
     * Only reacts to the location request from onCreate. It shows a toast when both fine and
     * coarse access are granted and does nothing on denial.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
        ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQ_CODE) {
            // An empty result array means the request was interrupted; the entries follow the
            // order requested, fine first and coarse second.
            if (grantResults.size != 0) {
                val locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val coarseAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED
                if (locationAccepted && coarseAccepted) Toast.makeText(applicationContext,
                    "Permission Granted, Now you can access location",
                    Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Shows a confirmation dialog where OK runs okListener and Cancel, having no listener, only
     * dismisses it.
     */
    private fun showMessageOKCancel(message: String,
        okListener: DialogInterface.OnClickListener,
        ) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton("OK", okListener)
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }
}
