/*
 * Signs a user in with email and password, then chains the follow-up logins and data loads that
 * must finish before the app opens its main screens. A click on the sign-in button checks the
 * fields, records the keep-me-in choice and posts a UserModel through Retrofit. A verified
 * response is copied into two preference stores, and the user is then connected to Applozic chat
 * and, separately, to ZIMKit. Only a successful ZIMKit connection calls callRoomsApi, and its
 * success starts an AsyncTask that writes the user to the local database and then opens the
 * profile editor or the dashboard. A 403 from either request goes to callGetTokenApi, which
 * refreshes the token and re-runs the whole sign-in. The field responseUserModel carries the
 * server's user through all of these asynchronous callbacks.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.applozic.mobicomkit.Applozic
import com.applozic.mobicomkit.api.account.register.RegistrationResponse
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference
import com.applozic.mobicomkit.api.account.user.User
import com.applozic.mobicomkit.listners.AlLoginHandler
import com.applozic.mobicomkit.listners.AlPushNotificationHandler
import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.lannero.R
import com.lannero.controller.activity.DashboardActivity
import com.lannero.database.DatabaseClient
import com.lannero.database.Entity.UserDetailEntity
import com.lannero.esoapps.Helpers.ApiHelper
import com.lannero.esoapps.Helpers.AppHelper
import com.lannero.esoapps.Helpers.FireBaseHelper
import com.lannero.esoapps.Helpers.TokenCallBack
import com.lannero.esoapps.Util.Prefs
import com.lannero.helpers.RoundedTransformation
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import com.lannero.viewmodel.SkipUsersViewModel
import com.squareup.picasso.Picasso

import im.zego.zim.enums.ZIMErrorCode
import im.zego.zimkitcommon.ZIMKitManager
import im.zego.zimkitcommon.model.UserInfo

import java.io.IOException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * The activity acts as the single click listener for its four interactive views and tells them
 * apart by identity in onClick, so a new clickable view needs both a registration in itemsClick
 * and a branch there.
 */
class SignInActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var iconImgSkipInAct : ImageView
    private lateinit var titleTvSkipInAct : TextView
    private lateinit var firstNameTvSkipInAct : TextView
    private lateinit var emailEdtSkipInAct : EditText
    private lateinit var passwordEdtSkipInAct : EditText
    private lateinit var keepMeLnSkipInAct : LinearLayout
    private lateinit var keepMeBtnSkipInAct : Button
    private lateinit var keepMeTVSkipInAct : TextView
    private lateinit var signInBtnSkipInAct : Button
    private lateinit var forgetPasswordTvSkipInAct : TextView
    private lateinit var signUpTvSkipInAct : TextView
    /**
     * Left non-private, unlike the other fields; it is only used after a successful sign-in, to
     * ask for skip users before the dashboard opens.
     */
    lateinit var skipViewModel: SkipUsersViewModel
    private lateinit var sharedPreferencesUtil: SharedPreferencesUtil
    private lateinit var prefs: Prefs
    private lateinit var apiClient: ApiClient
    private lateinit var apiInterface: ApiInterface
    /**
     * Replaced by the body of a successful sign-in response and read later by the ZIMKit callback,
     * callRoomsApi, connectUser and the database task, so those steps depend on the sign-in
     * response having arrived first.
     */
    private var responseUserModel = UserModel()
    /**
     * Overwritten on each successful rooms response; only its size is used here, to choose the
     * isSocialRoomScreen flag.
     */
    private var responseRoomDetailList = ArrayList<RoomDetailModel>()
    private lateinit var appHelper: AppHelper
    /**
     * Toggled by checkKeepMeIn and read once per attempt in skipInStarted, where it decides the
     * remember flags written before the request.
     */
    private var keepMeIn = false
    /**
     * Starts as a single space and is replaced in onCreate by the Firebase token; callSignInAPI
     * sends it only when it is not blank.
     */
    private var deviceId = " "
    private lateinit var fireBaseHelper: FireBaseHelper
    /**
     * Counts token-refresh attempts made by callGetTokenApi; nothing in this class resets it, so
     * the limit applies to the whole life of the activity instance.
     */
    private var callApiCounter: Int = 0
    private lateinit var apiHelper : ApiHelper

    /**
     * Builds the helpers, reads the device token, and only then binds views, because itemsClick
     * and initUserInfoIfExist both touch the lateinit view fields that itemsDefinitions assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)

        skipViewModel = ViewModelProvider(this)[SkipUsersViewModel::class.java]
        sharedPreferencesUtil = SharedPreferencesUtil(this@SignInActivity)
        apiClient = ApiClient()
        // Retrofit creates the ApiInterface implementation once here; both the sign-in call and
        // the rooms call use this instance.
        apiInterface = apiClient.getClient().create(ApiInterface::class.java)
        prefs = Prefs(this@SignInActivity)
        fireBaseHelper = FireBaseHelper(this@SignInActivity)

        appHelper = AppHelper(this)
        apiHelper = ApiHelper(this, this)

        // Read once at creation, so a token that the helper gets later will not reach this
        // activity's requests.
        deviceId = fireBaseHelper.fireBaseToken

        itemsDefinitions()
        itemsClick()
        initUserInfoIfExist()
    }

    /**
     * Prefills the screen from keys that an earlier sign-in stored: FIRST_NAME and USER_FILE in
     * the response handler, and UserEmailId in the database task's onPostExecute. Each key is
     * applied only when it is non-null and non-empty, so a first-time user sees the layout
     * defaults.
     */
    private fun initUserInfoIfExist() {
        if(!sharedPreferencesUtil.getStringPreferences("FIRST_NAME").isNullOrEmpty())
            firstNameTvSkipInAct.text = sharedPreferencesUtil.getStringPreferences("FIRST_NAME")

        if(!sharedPreferencesUtil.getStringPreferences("UserEmailId").isNullOrEmpty())
            emailEdtSkipInAct.setText(sharedPreferencesUtil.getStringPreferences("UserEmailId"))

        if(!sharedPreferencesUtil.getStringPreferences("USER_FILE").isNullOrEmpty())
            // Picasso loads the stored file value as an image path or URL, shows the splash icon
            // while it loads, and rounds the corners through RoundedTransformation before putting
            // the result in the icon view.
            Picasso.get().load(sharedPreferencesUtil.getStringPreferences("USER_FILE")).fit().centerCrop()
                .placeholder(R.drawable.splash_icon_).transform(RoundedTransformation(10, 0))
                .into(iconImgSkipInAct)
    }

    private fun itemsDefinitions() {
        iconImgSkipInAct = findViewById(R.id.iconImgSkipInAct)
        titleTvSkipInAct = findViewById(R.id.titleTvSkipInAct)
        firstNameTvSkipInAct = findViewById(R.id.firstNameTvSkipInAct)
        emailEdtSkipInAct = findViewById(R.id.emailEdtSkipInAct)
        passwordEdtSkipInAct = findViewById(R.id.passwordEdtSkipInAct)
        keepMeLnSkipInAct = findViewById(R.id.keepMeLnSkipInAct)
        keepMeBtnSkipInAct = findViewById(R.id.keepMeBtnSkipInAct)
        keepMeTVSkipInAct = findViewById(R.id.keepMeTVSkipInAct)
        signInBtnSkipInAct = findViewById(R.id.signInBtnSkipInAct)
        forgetPasswordTvSkipInAct = findViewById(R.id.forgetPasswordTvSkipInAct)
        signUpTvSkipInAct = findViewById(R.id.signUpTvSkipInAct)
    }

    private fun itemsClick() {
        keepMeBtnSkipInAct.setOnClickListener(this)
        signInBtnSkipInAct.setOnClickListener(this)
        forgetPasswordTvSkipInAct.setOnClickListener(this)
        signUpTvSkipInAct.setOnClickListener(this)
    }

    /**
     * Views are compared by reference, and clicks from any other view fall through with no effect.
     * Opening sign-up finishes this activity, but opening forgot-password keeps it on the back
     * stack.
     */
    override fun onClick(v: View?) {
        if(v == keepMeBtnSkipInAct) {
            checkKeepMeIn()
        } else if(v == signInBtnSkipInAct) {
            skipInStarted()
        } else if(v == forgetPasswordTvSkipInAct) {
            startActivity(Intent(this@SignInActivity,ForgotPasswordActivity::class.java))
        } else if(v == signUpTvSkipInAct) {
            startActivity(Intent(this@SignInActivity, SkipUpActivity::class.java))
            finish()
        }
    }

    /**
     * Flips keepMeIn and swaps the checkbox drawable to match, so the visual state and the flag
     * always change together.
     */
    private fun checkKeepMeIn() {
        if(!keepMeIn){
            keepMeBtnSkipInAct.setBackgroundResource(R.drawable.checked_oval_check_box)
            keepMeIn = true
        }else{
            keepMeBtnSkipInAct.setBackgroundResource(R.drawable.unchecked_oval_check_box)
            keepMeIn = false
        }
    }

    /**
     * The checks are nested: a failed email check stops before the password is checked, and each
     * AppHelper check is given the message it may show. The remember flags are written before the
     * network call, so they persist even if sign-in later fails.
     */
    private fun skipInStarted() {
        if(appHelper.isValidEmail(emailEdtSkipInAct, "Please provide your email!", "Invalid email address")) {
            if(appHelper.checkEditText(passwordEdtSkipInAct, "Please provide your Password!")) {
                if(keepMeIn) {
                    // The same choice goes to two stores: Prefs under remember_login, and
                    // SharedPreferencesUtil under isremember and first_signup.
                    prefs.setAllBools("remember_login", true)
                    sharedPreferencesUtil.setBooleanPreferences("isremember", true)
                    sharedPreferencesUtil.setBooleanPreferences("first_signup", false)
                }else{
                    prefs.setAllBools("remember_login", false)
                    // Only the unchecked branch writes first_sign_up to Prefs; the checked branch
                    // leaves that key as it was.
                    prefs.setAllBools("first_sign_up", true)
                    sharedPreferencesUtil.setBooleanPreferences("isremember", false)
                    sharedPreferencesUtil.setBooleanPreferences("first_signup", true)
                }

                Log.d("keepMeIn",keepMeIn.toString())
                Log.d("keepMeIn1",sharedPreferencesUtil.getBooleanPreferences("isremember").toString())

                callSignInAPI()
            }
        }
    }

    /**
     * Does nothing unless isNetworkAvailable returns exactly true; the three strings are passed to
     * that helper for its own no-connection message.
     */
    private fun callSignInAPI() {
        if(appHelper?.isNetworkAvailable(
                this@SignInActivity,
                "No Internet Connection",
                resources.getString(R.string.strErrorMsg),
                "Ok"
            ) == true
        ) {
            // If encrypt throws, the catch only logs, encryptedPassword keeps its initial value,
            // and that is the value the success handler later stores under user_password and
            // user_encrypted_password.
            var encryptedPassword = ""
            val passwordStr = passwordEdtSkipInAct.text.toString()

            try {
                encryptedPassword = PasswordEncryptDecrypt.encrypt(passwordStr)
                prefs.setAllStrings("encrypted_password", encryptedPassword)
                sharedPreferencesUtil.setStringPreferences("Password_Encrypted", encryptedPassword)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Log.d("encryptedPasswordError", e.message.toString())
            }

            val model = UserModel()
            model.userName = emailEdtSkipInAct.text.toString()
            // Because deviceId starts as a single space, a missing Firebase token means the field
            // is simply left unset on the request model.
            if (deviceId.isNotBlank()) {
                model.deviceId = deviceId
                Timber.e("deviceId==> " + deviceId)
            }
            model.appVersion = "3.0.2"
            model.platform = resources.getString(R.string.platform)
            val deviceName = Build.MODEL
            model.deviceName = deviceName
            model.deviceVersion = Build.VERSION.RELEASE
            model.location = " "

            model.password = passwordEdtSkipInAct.text.toString()

            val call = apiInterface.signInUser(model)
            // The loading dialog opened here must be closed on every outcome, so each response and
            // failure branch below calls hideLoadingAlertDialog.
            appHelper?.showLoadingAlertDialog(
                this@SignInActivity,
                resources.getString(R.string.sign_in_wait)
            )
            call.enqueue(object : Callback<UserModel> {
                // Any HTTP response lands here, whatever the status; a transport-level failure
                // goes to onFailure instead. Success is split by the server's verfied flag before
                // any local state is written.
                override fun onResponse(call: Call<UserModel>, response: Response<UserModel>) {
                    Timber.d("${response.body()}")
                    Timber.d(response.message().toString())
                    if (response.isSuccessful) {
                        // A successful response with no body makes the !! throw a
                        // NullPointerException inside this callback.
                        responseUserModel = response.body()!!
                        // An unverified account stores nothing and does not connect to chat; it
                        // closes the dialog and asks the user to verify their email.
                        if (responseUserModel.verfied) {
                            appHelper?.hideLoadingAlertDialog(this@SignInActivity)

                            Log.d("application_Id", "application_Id " + resources.getString(R.string.applozic_key))
                            Log.d("signinresponse","${response.message()}${response.body()}${response}")

                            val user = User()
                            user.userId = "${responseUserModel.id}"
                            // The display name joins first and last name with a space, so a
                            // missing name prints as null inside the string.
                            user.displayName = "${responseUserModel.first_name} ${responseUserModel.last_name}"
                            prefs.setAllStrings("userInvitationName",user.displayName)
                            prefs.setAllStrings("login_token",responseUserModel.token)
                            prefs.setAllStrings("first_name", responseUserModel.first_name)
                            prefs.setAllStrings("last_name", responseUserModel.last_name)
                            prefs.setAllStrings("user_file", responseUserModel.file?.fileName ?: "")
                            prefs.setAllStrings("user_password", encryptedPassword)
                            prefs.setAllStrings("user_encrypted_password", encryptedPassword)
                            prefs.setAllBools("is_see_joined_room", responseUserModel.roomsVisible)
                            prefs.setAllStrings("token", responseUserModel.token)
                            // LOGIN_TOKEN is the key that callRoomsApi reads to build its Bearer
                            // header, so this write must happen before the ZIMKit callback
                            // triggers the rooms call.
                            sharedPreferencesUtil.setStringPreferences(
                                "LOGIN_TOKEN",
                                responseUserModel.token
                            )

                            // These writes go through a fresh SharedPreferencesUtil bound to the
                            // application instance rather than the activity field. Null names and
                            // a null file become empty strings. An exception here is only logged,
                            // so the chat connections below still run.
                            try {
                                if (responseUserModel.first_name == null)
                                    SharedPreferencesUtil(LanneRoApplication.getInstance()).setStringPreferences(
                                        "FIRST_NAME", "")
                                else
                                    SharedPreferencesUtil(LanneRoApplication.getInstance()).setStringPreferences(
                                        "FIRST_NAME", responseUserModel.first_name)

                                if (responseUserModel.last_name == null)
                                    SharedPreferencesUtil(LanneRoApplication.getInstance()).setStringPreferences(
                                        "LAST_NAME", "")
                                else
                                    SharedPreferencesUtil(LanneRoApplication.getInstance()).setStringPreferences(
                                        "LAST_NAME", responseUserModel.last_name)

                                if (responseUserModel.file == null)
                                    SharedPreferencesUtil(LanneRoApplication.getInstance()).setStringPreferences(
                                        "USER_FILE", "")
                                else
                                    SharedPreferencesUtil(LanneRoApplication.getInstance()).setStringPreferences(
                                        "USER_FILE", responseUserModel.file!!.fileName)

                                val showJoinedRooms = responseUserModel.roomsVisible
                                prefs.setAllBools("showJoinedRoomsPrefs", responseUserModel.roomsVisible)
                                sharedPreferencesUtil.setStringPreferences("token", responseUserModel.token)
                                Timber.e("token *** " + if (responseUserModel.token.isNullOrEmpty()) "missing" else "present")
                            } catch (e: Exception) {
                                Log.d("signinresponse",e.message.toString())
                            }

                            user.email = responseUserModel.userName
                            Timber.e("userId " + responseUserModel.id)
                            // Applozic connects the user in parallel with the ZIMKit connection
                            // below; its success or failure never affects navigation, which
                            // depends only on ZIMKit.
                            Applozic.connectUser(
                                this@SignInActivity, user,
                                object : AlLoginHandler {
                                    override fun onSuccess(
                                        registrationResponse: RegistrationResponse,
                                        context: Context
                                    ) {
                                        Timber.e("User Created ==> $registrationResponse")
                                        Log.d("SUCCESSApplozic0", "Created SUCCESS ==> $registrationResponse")
                                        // Push registration is attempted only when Applozic's
                                        // stored preferences report the user as registered.
                                        if (MobiComUserPreference.getInstance(this@SignInActivity).isRegistered) {
                                            FirebaseMessaging.getInstance().token
                                                .addOnCompleteListener { task ->
                                                    if (!task.isSuccessful) {
                                                        Log.d(
                                                            "FCM", "FCM getInstanceId failed: "
                                                                    + task.exception
                                                        )
                                                        // When the Firebase token request fails, push
                                                        // registration is skipped and only logged; sign-in
                                                        // continues regardless.
                                                        return@addOnCompleteListener
                                                    }
                                                    val token: String? = task.result
                                                    Log.d("FCM", "FCM Found token :$token")
                                                    // The fresh Firebase token is handed to Applozic
                                                    // here, independent of the deviceId value already
                                                    // sent with the sign-in request.
                                                    Applozic.registerForPushNotification(
                                                        context, token,
                                                        object : AlPushNotificationHandler {
                                                            override fun onSuccess(registrationResponse: RegistrationResponse?) {
                                                                Log.d("SUCCESSApplozic0", "SUCCESS ==> $registrationResponse")
                                                            }

                                                            override fun onFailure(
                                                                registrationResponse: RegistrationResponse?,
                                                                exception: Exception
                                                            ) {
                                                                Toast.makeText(
                                                                    this@SignInActivity,
                                                                    " " + exception.message,
                                                                    Toast.LENGTH_LONG
                                                                ).show()

                                                                Log.d("SUCCESSApplozic1", "SUCCESS ==> " + exception.message)
                                                            }
                                                        }
                                                    )
                                                }
                                        }
                                    }

                                    // An Applozic connection failure is only logged, so sign-in
                                    // still proceeds to the dashboard if ZIMKit succeeds.
                                    override fun onFailure(
                                        registrationResponse: RegistrationResponse,
                                        exception: Exception
                                    ) {
                                        if (ApiConsts.DEBUG)
                                            Timber.e("error ==> $registrationResponse")

                                        Log.d("SUCCESSApplozic2Error", "error ==> $registrationResponse")
                                    }
                                }
                            )

                            // zegoCloud
                            Log.d("IS_SOCIAL_ROOM_SCREEN",sharedPreferencesUtil.getBooleanPreferences("isSocialRoomScreen").toString())

                            // ZIMKit receives the same id and full name as the Applozic user; the
                            // avatar is the raw file name from the response and is null when the
                            // response has no file.
                            val info = UserInfo()
                            info.userID = "${responseUserModel?.id}"
                            info.userName = "${responseUserModel?.first_name} ${responseUserModel?.last_name}"
                            info.userAvatarUrl = responseUserModel?.file?.fileName

                            // Connect to the ZEGOCLOUD ZIMKit server.
                            ZIMKitManager.share().connectUser(info) { errorInfo ->
                                if (errorInfo.code == ZIMErrorCode.SUCCESS) {
                                    // Login successful.
                                    callRoomsApi("0", "${responseUserModel.id}")
                                } else {
                                    // Failed to log in to ZEGOCLOUD ZIMKit.
                                    appHelper?.hideLoadingAlertDialog(this@SignInActivity)
                                    Toast.makeText(this@SignInActivity, errorInfo.message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        } else {
                            // Reached only for an unverified account.
                            appHelper?.hideLoadingAlertDialog(this@SignInActivity)
                            Toast.makeText(this@SignInActivity, "Please verify your email", Toast.LENGTH_SHORT).show()
                            Log.d("signinresponse1", " signinresponse Not Verified")
                        }
                    } else {
                        // For a non-2xx response the dialog is closed first, because the 403
                        // branch may start another request that shows its own progress later.
                        Log.d("signinresponse1", " signinresponse Not Sucess")
                        appHelper?.hideLoadingAlertDialog(this@SignInActivity)
                        val errorResponse = response.errorBody()!!.string()
                        val errorStr = response.errorBody()!!.string()

                        Log.d("signinresponse1", " signinresponse Not Sucess "+errorStr + " " + response.code() +"  "+response.message()+" ")

                        // A 403 means the server rejected the token, so callGetTokenApi refreshes
                        // it and, on success, repeats the whole sign-in. Other codes show the
                        // message parsed from APIErrorModel; if that JSON cannot be parsed, no
                        // message is shown.
                        if (response.code() == 403) {
                            callGetTokenApi()
                        } else {
                            if (errorResponse.isNotBlank()) {
                                val gson = GsonBuilder().create()
                                var mError = APIErrorModel()
                                try {
                                    mError = gson.fromJson(errorResponse, APIErrorModel::class.java)
                                    Toast.makeText(
                                        this@SignInActivity, mError.errorMessage,
                                        Toast.LENGTH_LONG
                                    )
                                        .show()
                                } catch (e: JsonParseException) {
                                }
                            } else {
                                // An empty error body falls back to the generic
                                // something-went-wrong message.
                                Toast.makeText(
                                    applicationContext,
                                    resources.getString(R.string.something_went_wrong),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                        Log.d("error_sign_in", "${response.errorBody()!!.string()} ${response.errorBody()} ${response.message()}")
                    }
                }

                // Runs for network or conversion failures with no HTTP response: it closes the
                // dialog, shows the generic message and cancels the call.
                override fun onFailure(call: Call<UserModel>, t: Throwable) {
                    appHelper?.hideLoadingAlertDialog(this@SignInActivity)
                    Toast.makeText(
                        applicationContext,
                        resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    call.cancel()
                }
            })
        }
    }

    /**
     * Works only when the network check returns true. With the pre-increment, the first 403 sets
     * the counter to 1 and the second to 2, and both refresh; the third sets it to 3, which fails
     * the < 3 test and shows the generic message instead. A successful refresh calls callSignInAPI
     * again, and a failed refresh is only logged.
     */
    fun callGetTokenApi() {
        if (appHelper?.isNetworkAvailable(
                this@SignInActivity,
                "No Internet Connection",
                resources.getString(R.string.strErrorMsg),
                "Ok"
            ) == true
        ) {
            if (++callApiCounter < 3) {
                apiHelper.getFreshTokenForUserModel(object : TokenCallBack {
                    override fun onSuccess(token: String) {
                        Log.d("tokenCallBack","success")
                        // This retry re-sends the whole sign-in request even when the 403 came
                        // from the rooms call.
                        callSignInAPI()
                    }
                    override fun onFailed() {
                        Log.d("tokenCallBack","failed")
                    }
                })
            } else {
                Log.d("tokenCallBack","moreThan3")
                Toast.makeText(applicationContext, resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Runs the database write on an AsyncTask worker thread. onPreExecute and onPostExecute run on
     * the main thread, so the dialog and navigation stay on the UI thread. The task reads
     * responseUserModel, which must already hold the signed-in user.
     */
    private fun saveToRoomDatabase() {
        class SetUserDetailTask : AsyncTask<Void?, Void?, Void?>() {
            override fun onPreExecute() {
                appHelper?.showLoadingAlertDialog(this@SignInActivity, resources.getString(R.string.sign_in_wait))
                super.onPreExecute()
            }

            /**
             * The DAO's deleteAble call runs before the new entity is inserted, and both go
             * through the app database that DatabaseClient returns for this context.
             */
            override fun doInBackground(vararg params: Void?): Void? {
                val db = DatabaseClient.getInstance(this@SignInActivity).appDatabase
                db.userDetailDao().deleteAble()
                val userDetailEntity = UserDetailEntity()
                userDetailEntity.userId = responseUserModel.id
                userDetailEntity.userName = responseUserModel.userName

                // Each nullable text field from the response is stored as an empty string instead
                // of null. phone_no instead falls back to a fixed string of ten zero digits, and a
                // missing file falls back to a single space.
                userDetailEntity.first_name = if (responseUserModel.first_name == null) "" else responseUserModel.first_name
                userDetailEntity.last_name = if (responseUserModel.last_name == null) "" else responseUserModel.last_name
                userDetailEntity.gender = if (responseUserModel.gender == null) "" else responseUserModel.gender
                userDetailEntity.dob = if (responseUserModel.dob == null) "" else responseUserModel.dob
                userDetailEntity.phone_no = if (responseUserModel.phone_no == null) "0000000000" else responseUserModel.phone_no
                userDetailEntity.language = if (responseUserModel.language == null) "" else responseUserModel.language
                userDetailEntity.country = if (responseUserModel.country == null) "" else responseUserModel.country
                userDetailEntity.biography = if (responseUserModel.biography == null) "" else responseUserModel.biography

                if (responseUserModel.file != null)
                    userDetailEntity.file = responseUserModel.file!!.fileName
                else
                    userDetailEntity.file = " "

                Timber.d(userDetailEntity.toString())

                DatabaseClient.getInstance(this@SignInActivity).appDatabase.userDetailDao().insert(userDetailEntity)
                return null
            }

            /**
             * Writes the identity preferences only after the insert has finished, closes the
             * dialog, and then chooses the next screen. Both targets use NEW_TASK and CLEAR_TASK,
             * so back navigation cannot return to sign-in.
             */
            override fun onPostExecute(aVoid: Void?) {
                sharedPreferencesUtil.setBooleanPreferences("isVerified", responseUserModel.verfied)
                // UserEmailId written here is the value that initUserInfoIfExist puts back into
                // the email field the next time this screen opens.
                sharedPreferencesUtil.setStringPreferences("UserEmailId", responseUserModel.userName)
                sharedPreferencesUtil.setStringPreferences("USER_NAME", responseUserModel.first_name + " " + responseUserModel.last_name)
                sharedPreferencesUtil.setIntPreferences("id", responseUserModel.id)

                appHelper?.hideLoadingAlertDialog(this@SignInActivity)

                // When the server reports first_login as false, the user goes to
                // EditProfileActivity with isEdit=false. Otherwise the skip-user list is requested
                // and the dashboard opens on its home view.
                if (!responseUserModel.first_login) {
                    val sendIntent = Intent(this@SignInActivity, EditProfileActivity::class.java)
                    sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    sendIntent.putExtra("isEdit", false)
                    startActivity(sendIntent)
                    finish()
                } else {
                    // The request is only started here; the activity finishes right after, so this
                    // code does not wait for its result.
                    skipViewModel.getSkipUsers()

                    val intent = Intent(this@SignInActivity, DashboardActivity::class.java)
                    intent.putExtra("isDashboardHomeView", true)
                    intent.putExtra("isDashboardProfileView", false)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }
            }
        }
        val sst = SetUserDetailTask()
        sst.execute()
    }

    /**
     * Called with room type "0" and the signed-in user's id. The token comes from LOGIN_TOKEN with
     * a Bearer prefix, while the debug log checks the separate token key.
     */
    fun callRoomsApi(typeOfRoom: String, friendUserId: String) {
        Timber.d("getRoomsToken ==> " + if (sharedPreferencesUtil.getStringPreferences("token").isNullOrEmpty()) "missing" else "present")

        val token = "Bearer ${sharedPreferencesUtil.getStringPreferences("LOGIN_TOKEN")}"
        // The room type is sent as a text/plain request body, not as a query value.
        val roomType = typeOfRoom.toRequestBody("text/plain".toMediaTypeOrNull())
        // friendUserId must parse as an Int; toInt throws NumberFormatException for any other
        // text, including an empty string.
        val call = apiInterface.getRooms(roomType, friendUserId.toInt(), token)
        call.enqueue(object : Callback<ArrayList<RoomDetailModel>?> {
            override fun onResponse(
                call: Call<ArrayList<RoomDetailModel>?>,
                response: Response<ArrayList<RoomDetailModel>?>
            ) {
                val id = sharedPreferencesUtil.getIntPreferences("id")
                Timber.d("${response.body()}")
                Timber.d(response.message().toString())

                // A successful response starts the database task, which leads to navigation, and
                // also sets isSocialRoomScreen from the list size. For example, 0 rooms sets it to
                // true and 3 rooms set it to false. The task is started before the list is read,
                // but that order is harmless because the flag write happens on the main thread
                // before the task finishes.
                if (response.isSuccessful) {
                    saveToRoomDatabase()
                    // A successful response with a null body makes the !! throw after
                    // saveToRoomDatabase has already been started.
                    responseRoomDetailList = response.body()!!
                    if (responseRoomDetailList.size >= 1) {
                        SharedPreferencesUtil(LanneRoApplication.getInstance()).setBooleanPreferences("isSocialRoomScreen", false)
                    } else {
                        SharedPreferencesUtil(LanneRoApplication.getInstance()).setBooleanPreferences("isSocialRoomScreen", true)
                    }
                } else {
                    val errorResponse = response.errorBody()!!.string()
                    // As with sign-in, a 403 leads to the token refresh and a full sign-in retry.
                    // Other errors show the raw error body text, or the generic message when the
                    // body is blank.
                    if (response.code() == 403) {
                        callGetTokenApi()
                    } else {
                        if (errorResponse.isNotBlank()) {
                            Toast.makeText(this@SignInActivity, errorResponse, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(
                                this@SignInActivity,
                                resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    Timber.d(response.errorBody()!!.string())
                    Timber.d(response.message().toString())
                }
            }

            // A transport failure shows a message and cancels the call, but it does not close any
            // loading dialog; the sign-in handler already closed the first one before this request
            // began.
            override fun onFailure(call: Call<ArrayList<RoomDetailModel>?>, t: Throwable) {
                Toast.makeText(
                    this@SignInActivity,
                    resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                call.cancel()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Connects a ZIMKit user from explicit values. On success it calls the rooms API with
     * responseUserModel.id rather than the userId argument, so a signed-in response must already
     * be stored. A failure is ignored with no message.
     */
    fun connectUser(userId: String, userName: String, userAvatar: String) {
        val info = UserInfo()
        info.userID = userId
        info.userName = userName
        info.userAvatarUrl = userAvatar

        ZIMKitManager.share().connectUser(info) { errorInfo ->
            if (errorInfo.code == ZIMErrorCode.SUCCESS) {
                // Login successful.
                callRoomsApi("0", "${responseUserModel.id}")
            }
        }
    }

    /**
     * Opens Applozic's conversation screen without finishing this activity.
     */
    private fun toConversationActivity() {
        startActivity(Intent(this@SignInActivity, ConversationActivity::class.java))
    }
}
