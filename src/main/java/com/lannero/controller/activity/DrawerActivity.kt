/*
 * Runs the settings drawer screen: it loads two toggle states from preferences, points each row at
 * another activity, a share chooser or an in-app web page, and handles logout. Confirming logout
 * starts two independent asynchronous paths: a sign-in request built from the stored credentials,
 * and a background task that empties three local tables, clears preferences, logs out of Applozic
 * and restarts at SignInActivity. The joined-rooms switch sends a toggle request and stores the
 * server's answer, while the notification switch is saved locally in two separate preference
 * stores.
 */
package com.lannero.controller.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat

import com.applozic.mobicomkit.Applozic
import com.applozic.mobicomkit.listners.AlLogoutHandler
import com.google.gson.GsonBuilder
import com.lannero.R
import com.lannero.database.DatabaseClient
import com.lannero.model.apiparamsmodel.APIDetailsObjectModel
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.AppUtil
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.requestApi.ApiCallManage
import com.lannero.util.requestApi.ApiClient

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class DrawerActivity : LanneRoActivity() {

    val appUtil: AppUtil = AppUtil()
    lateinit var imgBack: ImageView
    lateinit var tvLogOut: TextView
    lateinit var seeJoinedRoomsSwitch: SwitchCompat
    lateinit var allowNotificationSwitch: SwitchCompat
    lateinit var changePasswordRLayout: RelativeLayout
    lateinit var seeJoinedRoomsRLayout: RelativeLayout
    lateinit var allowPushNotificationRLayout: RelativeLayout
    lateinit var shareSkipRoomsRLayout: RelativeLayout
    lateinit var accountRLayout: RelativeLayout
    lateinit var helpCenterRLayout: RelativeLayout
    lateinit var contactUsRLayout: RelativeLayout
    lateinit var termsAndConditionRLayout: RelativeLayout
    lateinit var privacyPolicyRLayout: RelativeLayout
    lateinit var aboutUsRLayout: RelativeLayout
    /**
     * The "MyPREFERENCES" file is held apart from the store behind sharedPreferencesUtil, and the
     * notification switch writes to both.
     */
    var sharedpreferences: SharedPreferences? = null
    /**
     * Created once in onCreate and reused by putBooleanPreferences, so calling that method before
     * onCreate hits the !! and throws.
     */
    private var editor: SharedPreferences.Editor? = null
    lateinit var appVersion: TextView
    /**
     * Mirrors the joined-rooms switch and is updated on every click of it, unlike
     * is_Allow_Notification, which is only set here in onCreate.
     */
    var is_See_Joined_Rooms: Boolean = false
    var is_Allow_Notification: Boolean = false
    lateinit var AppURL: TextView
    var sharedPreferencesUtil: SharedPreferencesUtil? = null

    override fun onCreate(_SavedInstanceState: Bundle?) {
        super.onCreate(_SavedInstanceState)
        setContentView(R.layout.activity_drawer)

        sharedPreferencesUtil = SharedPreferencesUtil(this)

        sharedpreferences = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE)
        editor = sharedpreferences!!.edit()

        tvLogOut = findViewById(R.id.tvLogOut)
        imgBack = findViewById(R.id.imgBack)
        seeJoinedRoomsSwitch = findViewById(R.id.seeJoinedRoomsSwitch)
        allowNotificationSwitch = findViewById(R.id.allowNotificationSwitch)
        changePasswordRLayout = findViewById(R.id.changePasswordRLayout)
        seeJoinedRoomsRLayout = findViewById(R.id.seeJoinedRoomsRLayout)
        allowPushNotificationRLayout = findViewById(R.id.allowPushNotificationRLayout)
        shareSkipRoomsRLayout = findViewById(R.id.shareSkipRoomsRLayout)
        accountRLayout = findViewById(R.id.accountRLayout)
        helpCenterRLayout = findViewById(R.id.helpCenterRLayout)
        contactUsRLayout = findViewById(R.id.contactUsRLayout)
        termsAndConditionRLayout = findViewById(R.id.termsAndConditionRLayout)
        privacyPolicyRLayout = findViewById(R.id.privacyPolicyRLayout)
        aboutUsRLayout = findViewById(R.id.aboutUsRLayout)
        AppURL = findViewById(R.id.AppURL)

        appVersion = findViewById(R.id.appVersion)
        val appVersionName = resources.getString(R.string.version) + " 2.1.21"
        appVersion.text = appVersionName

        // A key that was never stored comes back through getBooleanPreferences; these two values
        // only seed the switches.
        is_See_Joined_Rooms =
            sharedPreferencesUtil!!.getBooleanPreferences("isSeeJoinedRooms")
        is_Allow_Notification =
            sharedPreferencesUtil!!.getBooleanPreferences("isAllowNotification")

        // Setting isChecked from code does not fire the click listeners attached below, so no API
        // call or write happens on startup.
        seeJoinedRoomsSwitch.isChecked = is_See_Joined_Rooms
        allowNotificationSwitch.isChecked = is_Allow_Notification

        changePasswordRLayout.setOnClickListener {
            val intent = Intent(this, DrawerChangePasswordActivity::class.java)
            startActivity(intent)
        }

        seeJoinedRoomsRLayout.setOnClickListener {
        }

        allowPushNotificationRLayout.setOnClickListener {
        }

        // The share text includes the user name read from preferences at the moment of the tap.
        shareSkipRoomsRLayout.setOnClickListener {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "LanneRo")
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT, ("HEY! Join me on LANNERO app for chat & free calls in privacy without a phone number. Find me as " + "${
                        sharedPreferencesUtil!!.getStringPreferences(
                            "USER_NAME"
                        )
                    }" + " https://play.google.com/store/apps/details?id=com.lannero").trimIndent()
                )
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        "choose one"
                    )
                )
            } catch (ignore: Exception) {
            }
        }

        accountRLayout.setOnClickListener {
            val intent = Intent(this, DrawerAccountActivity::class.java)
            startActivity(intent)
        }

        helpCenterRLayout.setOnClickListener { openWebViewActivity("https://chatapp.example/faq") }

        contactUsRLayout.setOnClickListener { openWebViewActivity("https://chatapp.example/#contact") }

        termsAndConditionRLayout.setOnClickListener { openWebViewActivity("https://chatapp.example/terms-and-conditions") }

        privacyPolicyRLayout.setOnClickListener { openWebViewActivity("https://chatapp.example/privacy-policy") }

        aboutUsRLayout.setOnClickListener { openWebViewActivity("https://chatapp.example/#aboutUs") }

        imgBack.setOnClickListener {
            finish()
        }

        tvLogOut.setOnClickListener {
            val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
            builder.setCancelable(false)
            builder.setMessage("Are you sure want to logout?")
            // callSignInApi reads the stored email and password on the main thread before the
            // delete task starts, so it captures them before onPostExecute clears preferences.
            builder.setPositiveButton("yes") { _, _ ->
                callSignInApi()
                deleteAllDataFromDataBase()
            }
            builder.setNegativeButton("No") { _, _ -> }
            builder.show()
        }

        seeJoinedRoomsSwitch.setOnClickListener {
            // The click has already flipped the switch, so it is reassigned from the negated field
            // to keep the widget and the field in step, for example field false → switch true →
            // field true.
            seeJoinedRoomsSwitch.isChecked = !is_See_Joined_Rooms
            is_See_Joined_Rooms = seeJoinedRoomsSwitch.isChecked
            // The stored isSeeJoinedRooms is updated only by the server's reply in
            // joinedRoomVisibleApi, not by this click.
            joinedRoomVisibleApi()
        }

        allowNotificationSwitch.setOnClickListener {
            // is_Allow_Notification is only read in onCreate. Either way, every click stores the
            // switch's current state.
            if (is_Allow_Notification) {
                putBooleanPreferences("Message_notification", allowNotificationSwitch.isChecked)
                sharedPreferencesUtil!!.setBooleanPreferences(
                    "isAllowNotification",
                    allowNotificationSwitch.isChecked
                )
            } else {
                putBooleanPreferences("Message_notification", allowNotificationSwitch.isChecked)
                sharedPreferencesUtil!!.setBooleanPreferences(
                    "isAllowNotification",
                    allowNotificationSwitch.isChecked
                )
            }
        }
        if (ApiConsts.BASE_URL == "http://staging.backend.example:8283")
            AppURL.text = "-UAT"
    }

    private fun joinedRoomVisibleApi() {
        ApiCallManage(this).saveroomvisibletoggle(object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                // Only an APIDetailsObjectModel reply is stored, and its roomsVisible value
                // overwrites the local flag; any other reply, or onApiFailure, leaves the stored
                // value unchanged.
                if (respSuccess is APIDetailsObjectModel) {
                    sharedPreferencesUtil!!.setBooleanPreferences(
                        "isSeeJoinedRooms",
                        respSuccess.details!!.roomsVisible
                    )
                }
            }

            override fun onApiFailure(respFail: Any?) {
            }

        })
    }

    /**
     * commit writes synchronously on the calling thread and returns only after the value is on
     * disk.
     */
    fun putBooleanPreferences(key: String, value: Boolean) {
        editor!!.putBoolean(key, value)
        editor!!.commit()
    }

    fun openWebViewActivity(_Url: String) {
        // When there is no network, a dialog is shown and WebViewActivity is never started;
        // otherwise the page is passed under the "WEB_URL" extra.
        if (!appUtil.isNetworkAvailable(this)) {
            appUtil.showDialog(this, resources.getString(R.string.strErrorMsg))
        } else {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("WEB_URL", _Url)
            startActivity(intent)
        }
    }

    fun deleteAllDataFromDataBase() {

        // A local AsyncTask: onPreExecute and onPostExecute run on the main thread, and
        // doInBackground runs on a worker thread.
        class deleteAllDataAsyncTask : AsyncTask<Void, Void, Void?>() {

            override fun onPreExecute() {
                appUtil.showprogressAlertDialog(this@DrawerActivity, resources.getString(R.string.please_wait))
                super.onPreExecute()
            }

            /**
             * Deletes through the user, notification and phone-call DAOs in turn, off the main
             * thread; the progress dialog shown in onPreExecute stays up until onPostExecute.
             */
            override fun doInBackground(vararg _Params: Void?): Void? {

                DatabaseClient.getInstance(this@DrawerActivity).appDatabase.userDetailDao()
                    .deleteAble()
                DatabaseClient.getInstance(this@DrawerActivity).appDatabase.notificationDetailDao()
                    .deleteAble()
                DatabaseClient.getInstance(this@DrawerActivity).appDatabase.phoneCallDetailDao()
                    .deleteAble()

                return null
            }

            override fun onPostExecute(voide: Void?) {

                super.onPostExecute(voide)
                // Clearing runs only after the tables are emptied, because onPostExecute follows
                // doInBackground.
                sharedPreferencesUtil!!.removeAllPreferences()

                // Both logout callbacks are empty, so navigation goes ahead without waiting for
                // Applozic to finish.
                Applozic.logoutUser(this@DrawerActivity, object : AlLogoutHandler {
                    override fun onSuccess(context: Context?) {

                    }

                    override fun onFailure(exception: java.lang.Exception?) {

                    }
                })

                appUtil.hideprogressAlertDialog(this@DrawerActivity)
                val intent = Intent(this@DrawerActivity, SignInActivity::class.java)
                // NEW_TASK with CLEAR_TASK drops every activity in the task, so Back from
                // SignInActivity cannot return to this screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            }
        }

        val myCountNotificationDetails = deleteAllDataAsyncTask()
        myCountNotificationDetails.execute()
    }

    /**
     * Builds a UserModel from stored credentials and device fields and sends it through Retrofit's
     * enqueue, so the callbacks arrive later on the main thread. A successful response is only
     * logged; toasts appear only on failures.
     */
    fun callSignInApi() {

        var decryptedPassword = ""
        // If decryption throws, the request is still sent with an empty password.
        try {
            decryptedPassword = PasswordEncryptDecrypt.decrypt(
                sharedPreferencesUtil!!.getStringPreferences("Password_Encrypted"))
        } catch (e: Exception) {
            e.printStackTrace()
            decryptedPassword = ""
        }

        val modal = UserModel()
        val retrofit = ApiClient().client

        val apiInterface: ApiInterface = retrofit!!.create(ApiInterface::class.java)

        modal.userName =
            sharedPreferencesUtil!!.getStringPreferences("UserEmailId").toString()
        modal.deviceId = ""
        modal.appVersion = "2.1.21"
        modal.platform = resources.getString(R.string.platform)
        modal.deviceName = Build.MODEL
        modal.deviceVersion = Build.VERSION.RELEASE
        modal.location = ""
        modal.password = decryptedPassword

        val call = apiInterface.signInUser(modal)
        call!!.enqueue(object : Callback<UserModel> {
            override fun onResponse(call: Call<UserModel>, response: Response<UserModel>) {
                Timber.d(response.body().toString())
                Timber.d(response.message())
                // For any non-2xx response, the progress dialog is hidden before the error body is
                // read.
                if (!response.isSuccessful) {
                    appUtil.hideprogressAlertDialog(this@DrawerActivity)
                    val errorApiResponse = response.errorBody()!!.string()
                    // A 403 shows no toast; the logging below still runs.
                    if (response.code() != 403) {
                        // A blank error body falls through to the generic "something went wrong"
                        // toast.
                        if (errorApiResponse.isNotEmpty() && errorApiResponse.isNotBlank()) {
                            val dataError = GsonBuilder().create()
                            val apiErrorModel = APIErrorModel()
                            try {
                                // The body is parsed as JSON into APIErrorModel; if parsing
                                // throws, the catch shows nothing.
                                apiErrorModel.errorMessage =
                                    dataError.fromJson(
                                        errorApiResponse, APIErrorModel::class.java
                                    ).errorMessage

                                Toast.makeText(
                                    this@DrawerActivity,
                                    apiErrorModel.errorMessage,
                                    Toast.LENGTH_LONG
                                ).show()
                            } catch (e: Exception) {
                            }
                        } else {
                            Toast.makeText(
                                applicationContext,
                                resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    Timber.d(response.errorBody()!!.string())
                    Timber.d(response.errorBody().toString())
                    Timber.d(response.message())
                }
            }

            // Covers transport failures such as no connection or timeout, where no HTTP response
            // exists.
            override fun onFailure(call: Call<UserModel>, t: Throwable) {
                appUtil.hideprogressAlertDialog(this@DrawerActivity)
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
