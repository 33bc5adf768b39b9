/*
 * Shows a settings screen whose rows open other screens, flip two toggles, share an invite text or
 * sign the user out. The fields showJoinedRooms and allowNotifications hold the toggle state in
 * memory; onCreate loads them from Prefs before checkSettings paints the icons. The notification
 * toggle is written both to Prefs and to a separate "MyPREFERENCES" file through
 * putBooleanPreferences. The room toggle is saved to Prefs only after the server call succeeds.
 * Signing out starts a sign-in request, a database wipe and chat logouts together, then restarts
 * the app at SignInActivity.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.applozic.mobicomkit.Applozic
import com.applozic.mobicomkit.listners.AlLogoutHandler
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.lannero.R
import com.lannero.controller.activity.LanneRoActivity
import com.lannero.database.DatabaseClient
import com.lannero.esoapps.Helpers.ApiCallManagerHelper
import com.lannero.esoapps.Helpers.AppHelper
import com.lannero.esoapps.Helpers.ResponseCallBack
import com.lannero.esoapps.Util.Prefs
import com.lannero.model.apiparamsmodel.APIDetailsObjectModel
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient

import im.zego.zimkitcommon.ZIMKitManager

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * One shared listener serves every row: itemsClick registers this activity on each view, and
 * onClick picks the action by which view was tapped.
 */
class DrawerSettingActivity : LanneRoActivity(), View.OnClickListener {

    private lateinit var apiCallManagerHelper: ApiCallManagerHelper
    private lateinit var appHelper: AppHelper
    private lateinit var prefs: Prefs
    private lateinit var sharedPreferencesUtil: SharedPreferencesUtil
    /**
     * Created once in onCreate over the "MyPREFERENCES" file and reused by every
     * putBooleanPreferences call, so it must be set before checkSettings runs.
     */
    private lateinit var editor: SharedPreferences.Editor
    private lateinit var sharedpreferences: SharedPreferences
    /**
     * Flipped as soon as the row is tapped, while showJoinedRoomsPrefs is only written when the
     * server call succeeds, so the two can differ after a failed call.
     */
    private var showJoinedRooms=false
    /**
     * Kept equal to both allowNotificationsPrefs in Prefs and "Message_notification" in the
     * private file whenever it changes.
     */
    private var allowNotifications=false
    private lateinit var backImgDrawerSettingAct: ImageView
    private lateinit var changePassRvDrawerSettingAct: RelativeLayout
    private lateinit var seeRoomsRvDrawerSettingAct: RelativeLayout
    private lateinit var seeRoomsImgDrawerSettingAct: ImageView
    private lateinit var notifRvDrawerSettingAct: RelativeLayout
    private lateinit var notifImgDrawerSettingAct: ImageView
    private lateinit var shareAppRvDrawerSettingAct: RelativeLayout
    private lateinit var accountSetRvDrawerSettingAct: RelativeLayout
    private lateinit var faqRvDrawerSettingAct: RelativeLayout
    private lateinit var contactUsRvDrawerSettingAct: RelativeLayout
    private lateinit var termsRvDrawerSettingAct: RelativeLayout
    private lateinit var policyRvDrawerSettingAct: RelativeLayout
    private lateinit var aboutAppRvDrawerSettingAct: RelativeLayout
    private lateinit var skipOutTvDrawerSettingAct: TextView
    private lateinit var titleTvImgDrawerSettingAct: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_drawer)
        apiCallManagerHelper = ApiCallManagerHelper(this, this)
        appHelper = AppHelper(this)
        prefs = Prefs(this)
        sharedPreferencesUtil = SharedPreferencesUtil(this)
        // A third preference store, separate from Prefs and SharedPreferencesUtil; the
        // "Message_notification" flag is kept only here.
        sharedpreferences = this.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE)
        editor = sharedpreferences.edit()
        // first run: both toggles default to on
        if(prefs.getAllInt("Noti")==0){
            prefs.setAllBools("showJoinedRoomsPrefs",true)
            prefs.setAllBools("allowNotificationsPrefs", true)
        }
        prefs.setAllInt("Noti",101)
        // Both fields must be loaded here, because checkSettings reads them to pick the icons.
        allowNotifications=prefs.getAllBools("allowNotificationsPrefs")
        showJoinedRooms=prefs.getAllBools("showJoinedRoomsPrefs")

        // Order matters: the views must be bound before checkSettings sets their images and
        // itemsClick attaches listeners, or reading a lateinit field throws
        // UninitializedPropertyAccessException.
        itemsDefinitions()
        checkSettings()
        itemsClick()

        val tvVersionName = findViewById<TextView>(R.id.txt_versionName)
        tvVersionName.text = "V. 3.0.2"
    }

    /**
     * Runs on every onCreate and writes "Message_notification" again each time, so the private
     * file matches allowNotificationsPrefs whenever the screen opens; the room toggle is only
     * shown here, never written.
     */
    private fun checkSettings(){

        if(showJoinedRooms){
            seeRoomsImgDrawerSettingAct.setImageResource(R.drawable.setting_check_on)
        }else{
            seeRoomsImgDrawerSettingAct.setImageResource(R.drawable.setting_check_off)
        }
        if(allowNotifications){
            notifImgDrawerSettingAct.setImageResource(R.drawable.setting_check_on)
            putBooleanPreferences("Message_notification",allowNotifications)
        }else{
            notifImgDrawerSettingAct.setImageResource(R.drawable.setting_check_off)
            putBooleanPreferences("Message_notification",allowNotifications)
        }
    }

    /**
     * Binds the views that checkSettings, itemsClick and onClick use; it must run before any of
     * them.
     */
    private fun itemsDefinitions(){
        backImgDrawerSettingAct=findViewById(R.id.backImgDrawerSettingAct)
        changePassRvDrawerSettingAct=findViewById(R.id.changePassRvDrawerSettingAct)
        seeRoomsRvDrawerSettingAct=findViewById(R.id.seeRoomsRvDrawerSettingAct)
        seeRoomsImgDrawerSettingAct=findViewById(R.id.seeRoomsImgDrawerSettingAct)
        notifRvDrawerSettingAct=findViewById(R.id.notifRvDrawerSettingAct)
        notifImgDrawerSettingAct=findViewById(R.id.notifImgDrawerSettingAct)
        shareAppRvDrawerSettingAct=findViewById(R.id.shareAppRvDrawerSettingAct)
        accountSetRvDrawerSettingAct=findViewById(R.id.accountSetRvDrawerSettingAct)
        faqRvDrawerSettingAct=findViewById(R.id.faqRvDrawerSettingAct)
        contactUsRvDrawerSettingAct=findViewById(R.id.contactUsRvDrawerSettingAct)
        termsRvDrawerSettingAct=findViewById(R.id.termsRvDrawerSettingAct)
        policyRvDrawerSettingAct=findViewById(R.id.policyRvDrawerSettingAct)
        aboutAppRvDrawerSettingAct=findViewById(R.id.aboutAppRvDrawerSettingAct)
        skipOutTvDrawerSettingAct=findViewById(R.id.skipOutTvDrawerSettingAct)
    }

    private fun itemsClick(){
        backImgDrawerSettingAct.setOnClickListener(this)
        changePassRvDrawerSettingAct.setOnClickListener(this)
        seeRoomsRvDrawerSettingAct.setOnClickListener(this)
        notifRvDrawerSettingAct.setOnClickListener(this)
        shareAppRvDrawerSettingAct.setOnClickListener(this)
        accountSetRvDrawerSettingAct.setOnClickListener(this)
        faqRvDrawerSettingAct.setOnClickListener(this)
        contactUsRvDrawerSettingAct.setOnClickListener(this)
        termsRvDrawerSettingAct.setOnClickListener(this)
        policyRvDrawerSettingAct.setOnClickListener(this)
        aboutAppRvDrawerSettingAct.setOnClickListener(this)
        skipOutTvDrawerSettingAct.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Each branch compares v with a bound view; a null view or one not listed matches no
        // branch and nothing happens.
        when(v){
            backImgDrawerSettingAct -> { finish() }
            changePassRvDrawerSettingAct -> { startActivity(Intent(this, ChangePasswordActivity::class.java)) }
            seeRoomsRvDrawerSettingAct -> { changeJoinedRoomsImg() }
            notifRvDrawerSettingAct -> { changeAllowNotificationsImg() }
            shareAppRvDrawerSettingAct -> { shareApp() }
            accountSetRvDrawerSettingAct -> { startActivity(Intent(this, DrawerAccountActivity::class.java)) }
            // The five web rows all go through openWebViewActivity, which checks the network
            // before opening anything.
            faqRvDrawerSettingAct -> { openWebViewActivity("https://hushline.example/faq") }
            contactUsRvDrawerSettingAct -> { openWebViewActivity("https://hushline.example/#contact") }
            termsRvDrawerSettingAct -> { openWebViewActivity("https://hushline.example/terms-and-conditions") }
            policyRvDrawerSettingAct -> { openWebViewActivity("https://hushline.example/privacy-policy") }
            aboutAppRvDrawerSettingAct -> { openWebViewActivity("https://hushline.example/#aboutUs") }
            skipOutTvDrawerSettingAct -> { skipOut() }
        }
    }

    /**
     * The icon and field change at once, then the server is called. Example: starting from true,
     * the icon turns off and the field becomes false; if the call fails, showJoinedRoomsPrefs
     * stays true, so the next onCreate shows the toggle on again.
     */
    private fun changeJoinedRoomsImg(){
        if(showJoinedRooms){
            seeRoomsImgDrawerSettingAct.setImageResource(R.drawable.setting_check_off)
            showJoinedRooms=false
            joinedRoomVisibleApi()
        }else{
            seeRoomsImgDrawerSettingAct.setImageResource(R.drawable.setting_check_on)
            showJoinedRooms=true
            joinedRoomVisibleApi()
        }
    }
    /**
     * Local only, with no server call: each tap flips the field and icon and writes the new value
     * to both stores, so Prefs and the private file never differ after a tap.
     */
    private fun changeAllowNotificationsImg(){
        if(allowNotifications){
            notifImgDrawerSettingAct.setImageResource(R.drawable.setting_check_off)
            allowNotifications=false
            prefs.setAllBools("allowNotificationsPrefs",allowNotifications)
            putBooleanPreferences("Message_notification",allowNotifications)
        }else{
            notifImgDrawerSettingAct.setImageResource(R.drawable.setting_check_on)
            allowNotifications=true
            prefs.setAllBools("allowNotificationsPrefs",allowNotifications)
            putBooleanPreferences("Message_notification",allowNotifications)
        }
    }

    /**
     * Builds a plain-text send intent with a subject and a message that embeds the stored
     * userInvitationName, and lets the user pick the target app. Any exception while building or
     * starting it is caught and dropped, with no message shown.
     */
    private fun shareApp(){
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                resources.getString(R.string.email_subject)
            )
            val Message="HEY! Join me on Hushline for FREE chat & calls in privacy without a phone number. Find me as  "+prefs.getAllStrings("userInvitationName")+" https://play.google.com/store/apps/details?id=com.lannero"
            intent.putExtra(Intent.EXTRA_TEXT, Message.trimIndent())
            startActivity(Intent.createChooser(intent, "choose one"))
        } catch (e: Exception) {
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so only "yes" or "No" closes it;
     * "No" does nothing.
     */
    private fun skipOut(){
        val builder = AlertDialog.Builder(
            this, R.style.AlertDialogTheme
        )
        builder.setCancelable(false)
        builder.setMessage("Do you want to SkipOut?")
            .setPositiveButton("yes") { dialog, which ->
                callSignInApi()
                deleteAllDataFromDataBase()
                ZIMKitManager.share().zim().logout()

            }
            .setNegativeButton("No") { dialog, which -> }
        builder.show()
    }

    /**
     * Only a response of type APIDetailsObjectModel counts as success and saves the current
     * showJoinedRooms value. Any other response type and any failure leave the preference
     * unchanged, while the icon and field keep the new value.
     */
    private fun joinedRoomVisibleApi(){

        apiCallManagerHelper.saveRoomVisibleToggle(object : ResponseCallBack {
            override fun onApiResponse(respSuccess: Any?) {
                if (respSuccess is APIDetailsObjectModel) {
                    prefs.setAllBools("showJoinedRoomsPrefs",showJoinedRooms)
                }
            }
            override fun onApiFailure(respFail: Any?) {

            }
        }
        )
    }

    /**
     * commit writes to disk at once on the calling thread, here the main thread; its boolean
     * result is ignored.
     */
    fun putBooleanPreferences(key: String, value: Boolean) {
        editor.putBoolean(key, value)
        editor.commit()
    }

    /**
     * Only a true result from isNetworkAvailable opens WebViewActivity, with the URL under the
     * "WEB_URL" extra; the three strings are passed to that check.
     */
    private fun openWebViewActivity(url: String) {
        if (appHelper.isNetworkAvailable(this,"No Internet Connection",
                resources.getString(R.string.strErrorMsg),"Ok")) {
            val browserIntent = Intent(this, WebViewActivity::class.java)
            browserIntent.putExtra("WEB_URL", url)
            startActivity(browserIntent)
        }
    }

    private fun deleteAllDataFromDataBase() {
        // onPreExecute shows the loading dialog on the main thread, doInBackground clears tables
        // on a worker thread, and onPostExecute returns to the main thread to clear preferences,
        // log out and navigate.
        class DeleteAllDataAsyncTask : AsyncTask<Void?, Void?, Void?>() {
            override fun onPreExecute() {
                appHelper.showLoadingAlertDialog(
                    this@DrawerSettingActivity,
                    resources.getString(R.string.please_wait)
                )
                super.onPreExecute()
            }

            /**
             * The three DAO deletes run one after another on the worker thread, so the loading
             * dialog stays up until all three finish.
             */
            protected override fun doInBackground(vararg params: Void?): Void? {
                DatabaseClient.getInstance(this@DrawerSettingActivity).appDatabase.userDetailDao()
                    .deleteAble()
                DatabaseClient.getInstance(this@DrawerSettingActivity).appDatabase.notificationDetailDao()
                    .deleteAble()
                DatabaseClient.getInstance(this@DrawerSettingActivity).appDatabase.phoneCallDetailDao()
                    .deleteAble()
                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
                // these values survive the preference wipe
                val firstName = sharedPreferencesUtil.getStringPreferences("FIRST_NAME")
                val userEmailId = sharedPreferencesUtil.getStringPreferences("UserEmailId")
                val userFile = sharedPreferencesUtil.getStringPreferences("USER_FILE")
                sharedPreferencesUtil.removeAllPreferences()
                // Prefs is cleared as well, and nothing from it is restored, so the toggle values
                // and the "Noti" marker are not kept back here.
                prefs.removeAllPreferences()
                if (firstName != null) {
                    sharedPreferencesUtil.setStringPreferences("FIRST_NAME", firstName)
                }
                if (userEmailId != null) {
                    sharedPreferencesUtil.setStringPreferences("UserEmailId", userEmailId)
                }
                if (userFile != null) {
                    sharedPreferencesUtil.setStringPreferences("USER_FILE", userFile)
                }
                // Both callbacks are empty, so the flow goes on without waiting, whether or not
                // the logout succeeds.
                Applozic.logoutUser(this@DrawerSettingActivity, object : AlLogoutHandler {
                    override fun onSuccess(context: Context) {
                    }

                    override fun onFailure(exception: Exception) {
                    }
                })
                appHelper.hideLoadingAlertDialog(this@DrawerSettingActivity)
                val intent = Intent(this@DrawerSettingActivity, SignInActivity::class.java)
                // NEW_TASK with CLEAR_TASK empties the back stack, so back cannot return to
                // signed-in screens; finish also closes this activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            }
        }
        DeleteAllDataAsyncTask().execute()
    }

    /**
     * Builds a UserModel from the stored email and the decrypted stored password, with empty
     * deviceId and location, and sends it with enqueue. If decryption throws, the password stays
     * "" and the request is still sent. Only failures change the UI; a successful response is just
     * logged.
     */
    fun callSignInApi() {
        var userPassword = ""
        try {
            userPassword = PasswordEncryptDecrypt.decrypt(
                sharedPreferencesUtil.getStringPreferences(
                    "Password_Encrypted"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val userModel = UserModel()
        val apiService = ApiClient().client!!.create(ApiInterface::class.java)
        // If the stored value is null, toString turns it into the text "null", which is then sent
        // as the user name.
        userModel.userName = sharedPreferencesUtil.getStringPreferences("UserEmailId").toString()
        userModel.deviceId = ""
        userModel.appVersion = "3.0.2"
        userModel.platform = resources.getString(R.string.platform)
        userModel.deviceName = Build.MODEL
        userModel.deviceVersion = Build.VERSION.RELEASE
        userModel.location = ""
        userModel.password = userPassword
        val call = apiService.signInUser(userModel)
        call.enqueue(object : Callback<UserModel> {
            override fun onResponse(call: Call<UserModel>, response: Response<UserModel>) {
                Timber.d("" + response.body())
                Timber.d(response.message())
                // For a non-success reply the loading dialog is hidden first. A 403 shows no
                // toast; a blank error body shows the generic message; otherwise errorMessage from
                // the parsed APIErrorModel is shown, and a parse failure shows nothing.
                if (!response.isSuccessful) {
                    appHelper.hideLoadingAlertDialog(this@DrawerSettingActivity)
                    val jsonString = response.errorBody()!!.string()
                    if (response.code() != 403) {
                        if (jsonString.isNotBlank()) {
                            val gsonBuilder = GsonBuilder()
                            val gson = gsonBuilder.create()
                            var mError = APIErrorModel()
                            try {
                                mError = gson.fromJson(jsonString, APIErrorModel::class.java)
                                Toast.makeText(
                                    this@DrawerSettingActivity,
                                    mError.errorMessage,
                                    Toast.LENGTH_LONG
                                ).show()
                            } catch (e: IOException) {
                            } catch (e: JsonParseException) {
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
                    Timber.d("" + response.errorBody())
                    Timber.d(response.message())
                }
            }

            // A network or conversion failure hides the loading dialog and shows the generic error
            // toast.
            override fun onFailure(call: Call<UserModel>, t: Throwable) {
                appHelper.hideLoadingAlertDialog(this@DrawerSettingActivity)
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
