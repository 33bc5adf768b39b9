/*
 * Runs the passcode step after sign-up. The user enters a four-character passcode, or a stored one
 * is used, and the app sends it to the server with the saved "signuptoken". On success it signs in
 * with the email and password kept from sign-up. A verified sign-in stores the tokens and profile
 * fields in preferences, connects the user to Applozic chat and requests the user's rooms. The
 * rooms response writes the profile to the local database on a background task, which then opens
 * the profile editor or the dashboard and clears the task. A 403 from sign-in or rooms fetches a
 * fresh token and repeats sign-in, limited by one counter shared by both paths.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.applozic.mobicomkit.Applozic
import com.applozic.mobicomkit.api.account.register.RegistrationResponse
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference
import com.applozic.mobicomkit.api.account.user.User
import com.applozic.mobicomkit.listners.AlLoginHandler
import com.applozic.mobicomkit.listners.AlPushNotificationHandler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lannero.R
import com.lannero.controller.activity.DashboardActivity
import com.lannero.controller.activity.EditProfileActivity
import com.lannero.controller.activity.SkipUpActivity
import com.lannero.database.DatabaseClient
import com.lannero.database.Entity.UserDetailEntity
import com.lannero.esoapps.Helpers.ApiHelper
import com.lannero.esoapps.Helpers.AppHelper
import com.lannero.esoapps.Helpers.FireBaseHelper
import com.lannero.esoapps.Helpers.PermissionsHelper
import com.lannero.esoapps.Helpers.TokenCallBack
import com.lannero.esoapps.Util.Prefs
import com.lannero.model.apiparamsmodel.APIDetailsObjectModel
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.AppUtil
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.requestApi.ApiCallManage
import com.lannero.util.requestApi.ApiClient

import java.io.IOException
import java.util.ArrayList

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * The lateinit helpers and views are set in onCreate, and every network step reads them, so they
 * must be assigned before any verification or click can run.
 */
class OTPVerificationActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var backImgOtpAct: ImageView
    private lateinit var edtPinOtpAct: EditText
    private lateinit var confirmBtnOtpAct: Button
    private lateinit var resendPassCodeOtpAct: TextView
    /**
     * The Retrofit service built from this client is created once in dataControllersDefinitions
     * and serves both the sign-in and the rooms requests.
     */
    private lateinit var apiClient: ApiClient
    private lateinit var apiInterface: ApiInterface
    val appUtil = AppUtil()
    /**
     * Filled from the "signuptoken" preference only when resend is tapped; onBackClicked reads it,
     * so until a resend it holds the empty default.
     */
    var skipupToken: String = ""
    private lateinit var sharedPreferencesUtil: SharedPreferencesUtil

    private var permissionsHelper: PermissionsHelper? = null
    var isUnverified = false

    private lateinit var appHelper: AppHelper
    private lateinit var apiHelper: ApiHelper
    private lateinit var prefs: Prefs
    private lateinit var fireBaseHelper: FireBaseHelper
    /**
     * Counts calls to callGetTokenApi for the life of this screen and is never reset in this
     * class, so sign-in and rooms 403s draw on the same small retry budget.
     */
    private var callApiCounter = 0

    /**
     * Starts as a single space and is replaced by the Firebase token at setup; sign-in only sends
     * it when it is not blank, so the initial value is never sent.
     */
    private var deviceId = " "
    /**
     * Holds the last sign-in body; callRoomsApi, the background database task and its completion
     * step all read this shared field instead of receiving it as an argument.
     */
    private var responseUserModel = UserModel()
    /**
     * Replaced by each successful rooms response; only its size is used, to choose the
     * "isSocialRoomScreen" flag.
     */
    private var responseRoomDetailList: ArrayList<RoomDetailModel> = ArrayList()

    /**
     * The order matters: helpers first, then views and click listeners, then the stored-code
     * check, because checkCodeFromPrefs may call otpNetworkCall at once and that needs appHelper
     * and prefs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otpverification)
        dataControllersDefinitions()
        itemsDefinitions()
        itemsClick()
        checkCodeFromPrefs()
        edtPinOtpAct.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Builds the helpers that the rest of the screen uses. The device id is read here once, so a
     * Firebase token that arrives later is not picked up by sign-in.
     */
    private fun dataControllersDefinitions() {
        prefs = Prefs(this)
        prefs = Prefs(this)
        fireBaseHelper = FireBaseHelper(this)
        appHelper = AppHelper(this)
        apiHelper = ApiHelper(this, this)
        deviceId = fireBaseHelper.getFireBaseToken()
        sharedPreferencesUtil = SharedPreferencesUtil(this)
        apiClient = ApiClient()
        // The not-null assertion throws if getClient returns null, and the activity then fails
        // during creation.
        apiInterface = apiClient.getClient()!!.create(ApiInterface::class.java)
    }

    //initialize views
    private fun itemsDefinitions() {
        backImgOtpAct = findViewById(R.id.backImgOtpAct)
        edtPinOtpAct = findViewById(R.id.edtPinOtpAct)
        confirmBtnOtpAct = findViewById(R.id.confirmBtnOtpAct)
        resendPassCodeOtpAct = findViewById(R.id.resendPassCodeOtpAct)
    }

    //initialize views click
    private fun itemsClick() {
        backImgOtpAct.setOnClickListener(this)
        confirmBtnOtpAct.setOnClickListener(this)
        resendPassCodeOtpAct.setOnClickListener(this)
    }

    //on component click
    override fun onClick(v: View?) {
        if (v == backImgOtpAct) {
            onBackClicked()
        } else if (v == confirmBtnOtpAct) {
            // Only the trimmed length is checked, not the characters. For example, " 1234 "
            // becomes "1234" and is verified, "abcd" is also sent, "12345" shows the generic
            // error, and an empty field shows the wrong-passcode message.
            var mStrPassCode = edtPinOtpAct.text.toString().trim()
            if (mStrPassCode == null) {
                Toast.makeText(this, getString(R.string.wrong_otp_msg), Toast.LENGTH_SHORT).show()
            } else if (TextUtils.isEmpty(mStrPassCode)) {
                Toast.makeText(this, getString(R.string.wrong_otp_msg), Toast.LENGTH_SHORT).show()
            } else if (mStrPassCode.length == 4) {
                otpNetworkCall(mStrPassCode)
            } else {
                Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                    .show()
            }
        } else if (v == resendPassCodeOtpAct) {
            // The stored value is read through the application context; toString turns a missing
            // preference into the text "null". The same value is kept in skipupToken for
            // onBackClicked.
            skipupToken = SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences(
                "signuptoken").toString()
            if (skipupToken != null || skipupToken.isNotEmpty() || !skipupToken.isBlank()) {
                resendOtpNetworkCall(skipupToken)
            }
        }
    }

    /**
     * super.onBackPressed runs first and finishes this activity by default; onBackClicked then
     * decides where the user goes next.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onBackClicked()
    }

    /*this method use to check OTP from Prefs*/
    private fun checkCodeFromPrefs() {
        if (prefs.getAllStrings("code") != null) {
            if (prefs.getAllStrings("code") != " ") {
                if (prefs.getAllStrings("code")!!.length == 4) {
                    val mCode = prefs.getAllStrings("code")
                    mCode?.let {
                        if (it.length == 4)
                            otpNetworkCall(it.toString())
                    }
                }
            }
        }
    }

    /*this method use to check OTP from SplashScreen*/
    private fun checkCodeFromSplash() {
        if (intent != null) {
            val dataString = intent.getStringExtra("code")
            if (dataString != null) {
                Log.d("lastFour011", dataString)

                if (dataString.length == 4) {

                    Log.d("lastFour0", dataString)
                    otpNetworkCall(dataString)

                }
            } else if (intent.getExtras() != null) {
                val params = intent.getExtras()!!

                val code = params.getString("code")
                if (code != null) {
                    Log.d("lastFour011", code)

                    if (code.length == 4) {

                        Log.d("lastFour0", code)
                        otpNetworkCall(code)

                    }
                }

            }

        }
    }

    /*this method use to check Data from your mail*/
    private fun checkDataFromMailIntent() {
        if (intent != null) {
            if (intent != null) {
                if (intent?.data != null && intent?.action == Intent.ACTION_VIEW) {
                    val data = intent.data
                    if (data != null) {
                        val passcode = data.getQueryParameter("lannero")
                        if (passcode == null || passcode.isBlank()) {
                            intent.getExtras()
                            if (intent?.dataString != null) {
                                val dataString = intent?.dataString
                                if (dataString != null) {
                                    if (intent!!.dataString!!.contains("lannero")) {
                                        if (dataString.length > 4) {
                                            // This runs only when the string is longer than four
                                            // characters, so substring always has four characters
                                            // to take.
                                            val lastFour = dataString.substring(dataString.length - 4)
                                            if (lastFour != null) {
                                                if (lastFour.length == 4)
                                                    otpNetworkCall(lastFour)
                                            }
                                        }
                                    }
                                }
                            }


                        } else if (passcode != null && passcode.length > 4) {
                            // A parameter longer than four characters is cut to its last four. For
                            // example, "ab1234" yields "1234".
                            val lastFour = passcode.substring(passcode.length - 4)
                            if (lastFour != null) {
                                if (lastFour.length == 4)
                                    otpNetworkCall(lastFour)
                            }
                        }


                    }
                }


            } else {
                Toast.makeText(
                    this, getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                this, getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /*otp api calling*/
    private fun otpNetworkCall(mStrOtp: String?) {
        if (mStrOtp != null) {
            val isConnectedInternet =
                appHelper.isNetworkAvailable(this, "No Internet Connection",
                    resources.getString(R.string.strErrorMsg), "Ok")
            if (isConnectedInternet) {
                appUtil.showprogressAlertDialog(this, getString(R.string.please_wait))
                // The sign-up token is force-unwrapped, so a missing "signuptoken" preference
                // throws here instead of sending a request.
                ApiCallManage(this)
                    .verifyPasscode(mStrOtp, SharedPreferencesUtil(this).getStringPreferences(
                        "signuptoken")!!, object : CommonApiResponseInterface {
                        override fun onApiResponse(respSuccess: Any?) {
                            Log.d("respSuccess", respSuccess.toString())
                            appUtil.hideprogressAlertDialog(this@OTPVerificationActivity)
                            // Only an APIDetailsObjectModel response is acted on. Any other
                            // success payload just hides the dialog and leaves the user on this
                            // screen.
                            if (respSuccess is APIDetailsObjectModel) {
                                val model = respSuccess as APIDetailsObjectModel

                                // An errorCode of 1 means the server rejected the passcode, so its
                                // message is shown and the user stays here. Any other code shows
                                // the message, turns on the notifications preference and goes on
                                // to sign-in.
                                if (model.errorCode == 1) {
                                    Toast.makeText(this@OTPVerificationActivity,
                                        model.errorMessage, Toast.LENGTH_LONG).show()
                                } else {
                                    Toast.makeText(this@OTPVerificationActivity,
                                        model.errorMessage, Toast.LENGTH_LONG).show()
                                    prefs.setAllBools("allowNotificationsPrefs", true)

                                    callSignInAPI()

                                }

                            }


                        }

                        override fun onApiFailure(respFail: Any?) {
                            appUtil.hideprogressAlertDialog(this@OTPVerificationActivity)
                            // The raw failure text is shown only in debug builds. Release builds,
                            // and failures that are not strings, show the generic error.
                            if (respFail is String && ApiConsts.DEBUG) {
                                Log.d("respSuccess", respFail)
                                Toast.makeText(LanneRoApplication.getInstance(),
                                    respFail, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(
                                    LanneRoApplication.getInstance(),
                                    resources.getString(R.string.something_went_wrong),
                                    Toast.LENGTH_SHORT).show()
                            }
                        }

                    })
            }
        }


    }


    /*this method signs the user in with the sign-up credentials*/
    private fun callSignInAPI() {
        if (!appUtil.isNetworkAvailable(this)) {
            appUtil.showDialog(this, resources.getString(R.string.strErrorMsg))
        } else {

            var password_encrypted: String? = null

            val pass = prefs.getAllStrings("pass_sign_up")
            // If encryption throws, the exception is only printed. "Password_Encrypted" keeps its
            // earlier value, and sign-in still goes ahead.
            try {
                password_encrypted = PasswordEncryptDecrypt.encrypt(pass)!!

                sharedPreferencesUtil.setStringPreferences("Password_Encrypted",
                    password_encrypted)

            } catch (e: Exception) {
                e.printStackTrace()
            }
            val mUserModel = UserModel()
            // A missing email preference becomes the text "null" through toString, and that text
            // is sent as the user name.
            mUserModel.userName = prefs.getAllStrings("email_sign_up").toString()
            if (deviceId.isNotEmpty() && !deviceId.isBlank()) {
                mUserModel.deviceId = deviceId
                Timber.e("deviceId==> " + deviceId)
            }
            mUserModel.appVersion = "3.0.2"
            mUserModel.platform = resources.getString(R.string.platform)
            mUserModel.deviceName = Build.MODEL
            mUserModel.deviceVersion = Build.VERSION.RELEASE
            mUserModel.location = " "
            mUserModel.password = prefs.getAllStrings("pass_sign_up").toString()
            // The call is created before the progress dialog is shown. The not-null assertion on
            // enqueue throws if the service returns no call.
            val call: Call<UserModel>? = apiInterface.signInUser(mUserModel)
            appUtil.showprogressAlertDialog(this, "Sign in please wait")


            call!!.enqueue(object : Callback<UserModel> {
                override
                fun onResponse(
                    call: Call<UserModel>?,
                    response: retrofit2.Response<UserModel>
                ) {
                    /// Handling success
                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())
                    if (response.isSuccessful()) {
                        Log.d("isSuccessful", "isSuccessful")
                        // The body is force-unwrapped and stored in the shared field, because the
                        // rooms request and the database task read it later.
                        responseUserModel = response.body()!!

                        // Only a verified account continues. An unverified account hides the
                        // dialog, asks the user to verify the email, and stays here.
                        if (responseUserModel.verfied) {

                            appUtil.hideprogressAlertDialog(this@OTPVerificationActivity)

                            Timber.e(
                                "application_Id " + resources.getString(
                                    R.string.applozic_key))
                            //create user at applozic
                            val user = User()
                            // The Applozic user id is the server's numeric id as a string. The
                            // display name joins first and last name with one space.
                            user.userId = responseUserModel.id.toString() //userId can be any unique user identifier
                            user.displayName =
                                responseUserModel.first_name + " " + responseUserModel.last_name
                            // LOGIN_TOKEN must be written before callRoomsApi below, which builds
                            // its Bearer header from this preference.
                            sharedPreferencesUtil.setStringPreferences("LOGIN_TOKEN",
                                responseUserModel.token)
                            // Null name and file fields are saved as empty strings. Any exception
                            // inside this block is swallowed, so the preferences after the failing
                            // step stay unwritten while sign-in continues.
                            try {
                                if (responseUserModel.first_name == null) {
                                    SharedPreferencesUtil(LanneRoApplication.getInstance()).setStringPreferences("FIRST_NAME",
                                        "")
                                } else {
                                    SharedPreferencesUtil(LanneRoApplication.getInstance()).setStringPreferences("FIRST_NAME",
                                        responseUserModel.first_name)
                                }
                                if (responseUserModel.last_name == null) {

                                    SharedPreferencesUtil(LanneRoApplication.getInstance()).setStringPreferences("LAST_NAME",
                                        "")
                                } else {

                                    SharedPreferencesUtil(LanneRoApplication.getInstance()).setStringPreferences("LAST_NAME",
                                        responseUserModel.last_name)
                                }
                                if (responseUserModel.file == null) {

                                    SharedPreferencesUtil(LanneRoApplication.getInstance()).setStringPreferences("USER_FILE",
                                        "")
                                } else {
                                    SharedPreferencesUtil(LanneRoApplication.getInstance()).setStringPreferences("USER_FILE",
                                        responseUserModel.file!!.fileName)
                                }
                                val isVisible = responseUserModel.roomsVisible
                                prefs.setAllBools("showJoinedRoomsPrefs",
                                    responseUserModel.roomsVisible)
                                sharedPreferencesUtil.setStringPreferences("token",
                                    responseUserModel.token)

                            } catch (e: Exception) {

                            }
                            user.setEmail(responseUserModel.userName) //optional
                            Timber.e("userId " + responseUserModel.id)
                            // The Applozic connection and the rooms request both start here and
                            // run independently. Navigation depends only on the rooms path, not on
                            // the chat connection.
                            createApplozicUser(user)
                            callRoomsApi("0", responseUserModel.id.toString())
                        } else {
                            appUtil.hideprogressAlertDialog(this@OTPVerificationActivity)

                            Toast.makeText(this@OTPVerificationActivity,
                                "Please verify your email", Toast.LENGTH_SHORT).show()
                        }


                    } else {
                        appUtil.hideprogressAlertDialog(this@OTPVerificationActivity)

                        // The error body is read into a string before the status code is checked,
                        // so both the 403 branch and the message branch see the same text.
                        val errorBody = response.errorBody()!!.string()
                        // A 403 hands off to callGetTokenApi, which calls callSignInAPI again
                        // after a fresh token arrives, within its retry limit.
                        if (response.code() == 403) {
                            callGetTokenApi()

                        } else {
                            // A non-blank body is parsed as APIErrorModel JSON and its message is
                            // shown. If parsing fails, nothing is shown; a blank body gets the
                            // generic error instead.
                            if (errorBody.length > 0 && !errorBody.isBlank()) {
                                val gson: Gson = GsonBuilder().create()
                                var error = APIErrorModel()

                                try {
                                    error = gson.fromJson(errorBody,
                                        APIErrorModel::class.java)

                                    Toast.makeText(this@OTPVerificationActivity,
                                        error.errorMessage, Toast.LENGTH_LONG).show()

                                } catch (e: Exception) {
                                    // handle failure to read error
                                }

                            } else {
                                Toast.makeText(this@OTPVerificationActivity.applicationContext,
                                    this@OTPVerificationActivity.resources.getString(R.string.something_went_wrong),
                                    Toast.LENGTH_SHORT).show()
                            }


                        }

                        Timber.d(response.errorBody()!!.string())
                        Timber.d(response.errorBody().toString())
                        Timber.d(response.message().toString())

                    }

                }

                // Transport failures, such as no connection or a timeout, hide the dialog and show
                // the generic error. The user stays on this screen.
                override fun onFailure(call: Call<UserModel>, t: Throwable?) {
                    /// Handling Failure
                    appUtil.hideprogressAlertDialog(this@OTPVerificationActivity)

                    Toast.makeText(this@OTPVerificationActivity.applicationContext,
                        this@OTPVerificationActivity.resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT).show()
                    call.cancel()

                }
            })

        }


    }

    /*this method use to create customer on MobiCom SDK*/
    private fun createApplozicUser(user: User?) {

        Applozic.connectUser(this@OTPVerificationActivity,
            user,
            object : AlLoginHandler {
                override fun onSuccess(responses: RegistrationResponse?, context: Context?) {
                    Timber.e("User Created ==> " + responses)
                    Log.d("SUCCESSApplozic0", "Created SUCCESS ==> " + responses)


                    // Push registration is tried only when the Applozic preference reports a
                    // registered user after connecting.
                    if (MobiComUserPreference.getInstance(this@OTPVerificationActivity)
                            .isRegistered) {
                        // A failed token task logs the exception and skips push registration. A
                        // successful one passes the token to Applozic with the context given to
                        // onSuccess.
                        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener<String?> { task ->
                            if (!task.isSuccessful) {
                                Timber.e(
                                    "FCM getInstanceId failed: " + task.exception)

                                return@OnCompleteListener
                            } else {
                                val token = task.result
                                Log.d("firebaseFcmToken", token!!)
                                Log.d("SUCCESSApplozic0",
                                    "Created SUCCESS ==> Token" + token)

                                Applozic.registerForPushNotification(context,
                                    token,
                                    object : AlPushNotificationHandler {
                                        override fun onSuccess(registrationResponse: RegistrationResponse?) {
                                        }

                                        override fun onFailure(
                                            registrationResponse: RegistrationResponse?,
                                            exception: Exception?
                                        ) {
                                        }
                                    })
                            }
                        })

                    }
                }

                override fun onFailure(responses: RegistrationResponse?, exception: Exception?) {
                    if (ApiConsts.DEBUG) {
                        Timber.e("error ==> " + responses)
                    }
                    Log.d("SUCCESSApplozic2Error", "error ==> " + responses)
                }
            })


    }

    /*this method call when token expire someone and we call new token */
    fun callGetTokenApi() {
        val isConnectedInternet =
            appHelper.isNetworkAvailable(this, "No Internet Connection",
                resources.getString(R.string.strErrorMsg),
                "Ok")
        if (isConnectedInternet) {
            callApiCounter++
            if (callApiCounter < 3) {
                // On success the new token is not stored here; sign-in simply runs again. onFailed
                // only logs, so the user sees no message.
                apiHelper.getFreshTokenForUserModel(object :
                    TokenCallBack {
                    override fun onSuccess(token: String) {
                        callSignInAPI()

                    }

                    override fun onFailed() {
                        Log.d("tokenCallBack", "failed")

                    }

                })
            } else {
                Log.d("tokenCallBack", "moreThan3")
                Toast.makeText(this.applicationContext,
                    this.resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT).show()
            }
        }

    }

    /*this method loads the user's rooms and stores whether the social room screen is needed*/
    fun callRoomsApi(typeOfRoom: String, friendUserId: String) {
        // Prepare a request body
        val Token: String =
            "Bearer " + sharedPreferencesUtil.getStringPreferences("LOGIN_TOKEN")
        // The room type is sent as a plain-text request body, not as JSON.
        val media_type = "text/plain".toMediaTypeOrNull()
        val body: RequestBody = RequestBody.create(media_type, typeOfRoom)
        val call: Call<ArrayList<RoomDetailModel>> =
            apiInterface.getRooms(body, friendUserId.toInt(), Token)

        call.enqueue(object : Callback<ArrayList<RoomDetailModel>> {
            override
            fun onResponse(
                call: Call<ArrayList<RoomDetailModel>>?, response: Response<ArrayList<RoomDetailModel>>,
            ) {
                /// Handling success
                val userId = sharedPreferencesUtil.getIntPreferences("id")
                Timber.d(response.body().toString())
                Timber.d(response.message().toString())
                if (response.isSuccessful) {

                    // The database task starts before the body is read, and its completion step
                    // decides the next screen. The room list only sets the flag below, which the
                    // following screens can read.
                    saveToRoomDatabase()
                    responseRoomDetailList = response.body()!!
                    // At least one room sets "isSocialRoomScreen" to false, and an empty list sets
                    // it to true. For example, two rooms store false and zero rooms store true.
                    if (responseRoomDetailList.size >= 1) {
                        SharedPreferencesUtil(LanneRoApplication.getInstance()).setBooleanPreferences(
                            "isSocialRoomScreen",
                            false)
                    } else {
                        SharedPreferencesUtil(LanneRoApplication.getInstance()).setBooleanPreferences(
                            "isSocialRoomScreen",
                            true)
                    }


                } else {

                    val errorBody = response.errorBody()!!.string()
                    // A 403 retries sign-in through callGetTokenApi, not this rooms request
                    // directly. The repeated sign-in then requests rooms again.
                    if (response.code() == 403) {
                        callGetTokenApi()

                    } else {
                        if (errorBody.length > 0 && !errorBody.isBlank()) {
                            // A non-blank error body is shown to the user as raw text, unparsed.
                            Toast.makeText(this@OTPVerificationActivity, errorBody, Toast.LENGTH_SHORT)
                                .show()

                        } else {
                            Toast.makeText(
                                this@OTPVerificationActivity, this@OTPVerificationActivity.resources
                                    .getString(R.string.something_went_wrong), Toast.LENGTH_SHORT
                            ).show()
                        }


                    }

                    Timber.d(response.errorBody()!!.string())
                    Timber.d(response.message().toString())

                }


            }


            // A transport failure shows the generic error, and no database save or navigation
            // follows, so the user stays here.
            override fun onFailure(call: Call<ArrayList<RoomDetailModel>>, t: Throwable?) {
                /// Handling Failure
                Toast.makeText(this@OTPVerificationActivity,
                    this@OTPVerificationActivity.resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT).show()
                call.cancel()

            }
        })
    }

    /**
     * Copies the signed-in user into the local database off the main thread. Then, on the main
     * thread, it stores session preferences and leaves this screen. It reads responseUserModel, so
     * it must run after a successful sign-in has filled that field.
     */
    private fun saveToRoomDatabase() {
        class setUserDetailTask : AsyncTask<Void?, Void?, Void?>() {

            /**
             * The progress dialog is shown again here, because the sign-in callback already hid
             * its own dialog before the rooms request.
             */
            protected override fun onPreExecute() {
                appUtil.showprogressAlertDialog(this@OTPVerificationActivity,
                    "Sign in please wait")
                super.onPreExecute()
            }

            /**
             * Null text fields become empty strings. The phone number falls back to a fixed
             * string, and a missing file becomes a single space. The row is then inserted through
             * the DAO.
             */
            override fun doInBackground(vararg p0: Void?): Void? {
                val obj = UserDetailEntity()

                obj?.userId = responseUserModel.id
                obj?.userName = responseUserModel.userName
                obj?.first_name =
                    if (responseUserModel.first_name == null) "" else responseUserModel.first_name
                obj?.last_name =
                    if (responseUserModel.last_name == null) "" else responseUserModel.last_name
                obj?.gender = if (responseUserModel.gender == null) "" else responseUserModel.gender
                obj?.dob = if (responseUserModel.dob == null) "" else responseUserModel.dob
                obj?.phone_no =
                    if (responseUserModel.phone_no == null) "0000000000" else responseUserModel.phone_no
                obj?.language =
                    if (responseUserModel.language == null)
                        "" else responseUserModel.language

                obj?.country =
                    if (responseUserModel.country == null) ""
                    else responseUserModel.country
                obj?.biography =
                    if (responseUserModel.biography == null) "" else
                        responseUserModel.biography
                if (responseUserModel.file != null) {
                    val file = responseUserModel.file
                    obj?.file = file!!.fileName
                } else {
                    obj?.file = " "
                }
                Timber.d(obj.toString())

                // Both not-null assertions throw on the background thread if the database client
                // or database is missing. In that case onPostExecute does not run and no
                // navigation happens.
                val db = DatabaseClient.getInstance(
                    this@OTPVerificationActivity)!!.appDatabase!!

                db.userDetailDao().insert(obj)
                return null
            }

            /**
             * Runs on the main thread after the insert. It writes the verified flag, email, full
             * name and id, which the later screens read, before starting the next activity.
             */
            override fun onPostExecute(aVoid: Void?) {
                sharedPreferencesUtil.setBooleanPreferences("isVerified", responseUserModel.verfied)
                sharedPreferencesUtil.setStringPreferences("UserEmailId", responseUserModel.userName)
                sharedPreferencesUtil.setStringPreferences("USER_NAME",
                    responseUserModel.first_name +
                            " " + responseUserModel.last_name)
                sharedPreferencesUtil.setIntPreferences("id", responseUserModel.id)
                appUtil.hideprogressAlertDialog(this@OTPVerificationActivity)
                // A false first_login sends the user to the profile editor in create mode and
                // marks sign-up as finished and "remember" as set. Otherwise the dashboard opens
                // on its home view.
                if (!responseUserModel.first_login) {
                    val intent = Intent(this@OTPVerificationActivity, EditProfileActivity::class.java)
                    // Both flags clear the existing task, so the new screen becomes its only
                    // activity. finishAffinity then closes this screen as well.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("isEdit", false)
                    startActivity(intent)
                    SharedPreferencesUtil(LanneRoApplication.getInstance())
                        .setBooleanPreferences("first_signup", false)
                    sharedPreferencesUtil.setBooleanPreferences("isremember", true)

                    finishAffinity()

                } else {
                    val intent = Intent(this@OTPVerificationActivity, DashboardActivity::class.java)
                    intent.putExtra("isDashboardHomeView", true)
                    intent.putExtra("isDashboardProfileView", false)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finishAffinity()
                }


            }
        }

        // The task is started once per successful rooms response, so each rooms retry inserts the
        // user again.
        setUserDetailTask().execute()
    }

    /* this method asks the server to send the passcode again */
    private fun resendOtpNetworkCall(mStrOtp: String) {
        appUtil.showprogressAlertDialog(this, getString(R.string.please_wait))

        ApiCallManage(this).resendPasscode(mStrOtp,
            object : CommonApiResponseInterface {
                override fun onApiResponse(respSuccess: Any?) {
                    appUtil.hideprogressAlertDialog(this@OTPVerificationActivity)
                    if (respSuccess is APIDetailsObjectModel) {

                        Toast.makeText(this@OTPVerificationActivity,
                            respSuccess.errorMessage, Toast.LENGTH_LONG).show()

                    }
                }

                override fun onApiFailure(respFail: Any?) {
                    appUtil.hideprogressAlertDialog(this@OTPVerificationActivity)
                    // As in verification, the raw failure text appears only in debug builds.
                    // Otherwise the generic error is shown.
                    if (respFail is String && ApiConsts.DEBUG) {
                        Toast.makeText(LanneRoApplication.getInstance(),
                            respFail, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(LanneRoApplication.getInstance(),
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT).show()
                    }
                }


            })


    }

    /* this method give result on onBackClicked */
    private fun onBackClicked() {
        if (skipupToken == null && skipupToken.isEmpty() && skipupToken.isBlank()) {
            finish()
        } else {
            // Opens SkipUpActivity. finishAffinity then closes this screen and every activity
            // below it in the same task.
            val mIntent = Intent(this, SkipUpActivity::class.java)
            startActivity(mIntent)

            finishAffinity()
        }

    }

}
