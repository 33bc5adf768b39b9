/*
 * Shows an incoming video call screen that rings, asks for audio, camera and location permissions,
 * and lets the user accept or reject the call. onCreate copies the launch extras into fields.
 * Accepting forwards them to VideoCallRoleActivity and saves them to shared preferences, and an
 * actiontype extra can accept or reject at once. Rejecting calls the rejectcall endpoint with the
 * stored bearer token, and a 403 leads to a location fetch, a fresh login through getToken and at
 * most one retry, guarded by retryingAfterLogin. A local Call_Rejection_Broadcast also closes the
 * screen.
 */
package com.lannero.controller.activity

import android.Manifest
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.lannero.R
import com.lannero.database.Entity.PhoneCallEntity
import com.lannero.helpers.RoundedTransformation
import com.lannero.model.apiresponsemodel.TokenResponseModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.AppUtil
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Gps
import com.lannero.util.services.Mediaplayer
import com.squareup.picasso.Picasso

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Holds call data read once from the launching intent in onCreate; the accept, reject and
 * permission paths all read these fields, so they must be filled before any of those run.
 */
class VideoCallReceiveEndActivity : AppCompatActivity() {

    /**
     * Chosen action from the launching intent: 1 accepts the call straight away in onCreate, 2
     * rejects it, and any other value, including the default 0, waits for a tap.
     */
    var actiontype: Int = 0
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    private var callEntity: PhoneCallEntity? = null
    private var IS_VIDEO_CALL: Boolean = false
    /**
     * Call id from the videoId extra; forwarded as videoId on accept and saved as CURRENTvideoId.
     */
    private var intentData : String = ""
    private var Notification_Title : String = " "
    private var Notification_Message : String = " "
    /**
     * Passed unchanged to VideoCallRoleActivity as the token extra; the REST calls use the token
     * preference for their Bearer header instead.
     */
    private var agoraToken : String = " "
    private var isReceiveCall: Boolean = false
    /**
     * True when opened from a notification, in which case onCreate does not start the Mediaplayer
     * service.
     */
    private var FROM_NOTIFICATION = false
    lateinit var userName: TextView
    lateinit var receiveCallImg: ImageView
    lateinit var rejectcall: ImageView
    /**
     * Kept so the same intent that started the Mediaplayer service can stop it on accept, reject,
     * permission denial or a rejection broadcast.
     */
    var intentMedia: Intent? = null
    lateinit var userProfileImg: ImageView
    private var userProfileImage: String = " "

    private val LOG_TAG = VideoCallReceiveEndActivity::class.java.simpleName

    /**
     * Audio uses code 22 and camera 23, both apart from the location code 31, so
     * onRequestPermissionsResult can tell the three requests apart.
     */
    private val PERMISSION_REQ_ID: Int = 22

    private val PERMISSION_REQ_ID_RECORD_AUDIO = PERMISSION_REQ_ID
    private val PERMISSION_REQ_ID_CAMERA = PERMISSION_REQ_ID + 1

    var apiClient: ApiClient? = null
    var apiInterface: ApiInterface? = null
    var appUtil: AppUtil? = null
    var vibrator: Vibrator? = null
    /**
     * Starts as a single space, which isBlank treats as unset, so callGetTokenApi leaves deviceId
     * off the login body until the FCM callback in onCreate replaces it.
     */
    var deviceId: String = " "
    private val PERMISSION_REQ_CODE = 31
    private var gpsTracker: Gps? = null
    /**
     * Filled by getLocation and joined as latitude/longitude in the login body; empty until a fix
     * is read.
     */
    var latestLatitude: String = ""
    var latestLongtitude: String = ""
    /**
     * True only between a successful re-login and the next rejectcall response, which reads and
     * clears it, so a second 403 is shown instead of looping.
     */
    private var retryingAfterLogin = false
   /**
    * Reads every extra with !!, so the launching intent must carry an extras bundle. The
    * actiontype shortcuts run before the permission checks, and both call finish, but onCreate
    * still runs to the end, fetching the FCM token, requesting permissions and registering the
    * receiver.
    */
   @RequiresApi(Build.VERSION_CODES.O)
   override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_call_receive_end)
        vibrator = applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        sharedPreferencesUtil = SharedPreferencesUtil(this)
        this.actiontype = intent.getIntExtra("actiontype",0)
        appUtil = AppUtil()
        apiClient = ApiClient()
        // Built once here and used by callrejectCallApiCallAPI; callGetTokenApi builds its own
        // client.
        apiInterface = apiClient!!.client!!.create(ApiInterface::class.java)
        userName = findViewById(R.id.userName)
        // The Notification_phoneCall extra may be absent, and callEntity then stays null.
        if (intent.extras!!.containsKey("Notification_phoneCall")) {
            callEntity = (intent.getSerializableExtra("Notification_phoneCall") as? PhoneCallEntity)!!
        }
        IS_VIDEO_CALL = intent!!.extras!!.getBoolean("isVideoCall", false)
        intentData = intent!!.extras!!.getString("videoId", " ")
        Notification_Title = intent!!.extras!!.getString("Notification Title", "")
        Notification_Message = intent!!.extras!!.getString("Notification Message", "")
        agoraToken = intent!!.extras!!.getString("token", "")
        isReceiveCall = intent!!.extras!!.getBoolean("Is Receive Call", false)
        FROM_NOTIFICATION=  intent!!.extras!!.getBoolean("fromnotification", false)
        userProfileImg = findViewById(R.id.userProfileImg)
        receiveCallImg = findViewById(R.id.receiveCallImg)
        rejectcall = findViewById(R.id.rejectcall)
        // Built before the actiontype shortcuts below, because gotoRoleActivity and
        // onEndBtnClicked stop the service through this intent.
        intentMedia = Intent(this@VideoCallReceiveEndActivity, Mediaplayer::class.java)
        if (!FROM_NOTIFICATION){
            startService(intentMedia)
        }
        if (actiontype==1){
            gotoRoleActivity(receiveCallImg)
        }else if (actiontype==2){
            onEndBtnClicked(rejectcall)
        }

        // The token arrives asynchronously after onCreate returns, so a login started before it
        // lands sends no deviceId.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.tag(
                    "TAG"
                ).w(task.exception, "Fetching FCM registration token failed")
                return@OnCompleteListener
            }
            // FCM Registration token
            deviceId = task.result.toString()
            Timber.d("deviceId==> " + deviceId)
        }
        )

        // Location is requested only when both fine and coarse are denied; granting either one
        // skips the prompt. The answer arrives under code 31.
        if ((ActivityCompat.checkSelfPermission(
                this@VideoCallReceiveEndActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) && (
                    ActivityCompat.checkSelfPermission(
                        this@VideoCallReceiveEndActivity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        ) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                PERMISSION_REQ_CODE
            )
        }

        // The && short-circuits: camera is checked only if audio is already granted, so at most
        // one of these two dialogs is raised here and onRequestPermissionsResult asks for camera
        // once audio is granted. The caller name and photo appear here only when both are already
        // granted; otherwise the camera-granted branch shows them.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO) &&
            checkSelfPermission(Manifest.permission.CAMERA, PERMISSION_REQ_ID_CAMERA)
        ) {
            userName.text = Notification_Title
            userProfileImage = intent!!.extras!!.getString("USER_PROFILE_IMAGE", "")
            // isNotBlank already rules out an empty string, so a blank or missing URL shows the
            // default profile drawable instead of starting a Picasso load.
            if(userProfileImage != null && userProfileImage.isNotBlank() && userProfileImage.isNotEmpty()){
                Picasso.get()
                    .load(userProfileImage)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.default_user_profile)
                    .transform(RoundedTransformation(20, 0))
                    .into(userProfileImg)
            }else{
                userProfileImg.setImageResource(R.drawable.default_user_profile)
            }
        }
        // Stays registered for the activity's whole life, until onDestroy unregisters it.
        registerEventReceiverforVideo();
    }

    /**
     * Closes the call screen when a Call_Rejection_Broadcast arrives: it shows the message if
     * non-blank, sends a msg broadcast, clears CALL_INPROGRESS and stops the ringing service. The
     * message extra is unwrapped with !!, so senders must include it.
     */
    private val eventReceiverfor: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.e("=====dialog receiver=====>  ")
            val message = intent.getStringExtra("message")!!
            if (!message.isBlank() && message.isNotEmpty()) {
                Toast.makeText(this@VideoCallReceiveEndActivity, message, Toast.LENGTH_LONG).show()
            }
            Timber.e("=====LiveVideoCallActivity receiver=====>Got message: $message")
            sendBroadcastforVideo()
            sharedPreferencesUtil!!.setBooleanPreferences("CALL_INPROGRESS",false)
            stopService(intentMedia)
            finish()
        }
    }

    /**
     * Uses the process-wide LocalBroadcastManager, so only broadcasts sent through that same
     * manager inside this app reach the receiver.
     */
    fun registerEventReceiverforVideo() {
        val intentfilter = IntentFilter()
        intentfilter.addAction("Call_Rejection_Broadcast")
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(eventReceiverfor, intentfilter)
    }

    /**
     * The manager holds the receiver, which holds this activity; without unregistering, the
     * finished activity would stay reachable and later broadcasts would still act on it.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(eventReceiverfor)
        super.onDestroy()
    }


    /**
     * setPackage limits delivery of the msg action to receivers in this app's own package.
     */
    fun sendBroadcastforVideo() {

        val intent = Intent("msg")
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    /**
     * With repeat index 0 the waveform loops from its first entry until cancel is called; below
     * API level O nothing vibrates. gotoRoleActivity cancels it through the same vibrator field.
     */
    public fun Vibrate() {
        val pattern = longArrayOf(1000, 1000) // 1 second off, 1 second on

        vibrator = applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator!!.vibrate(VibrationEffect.createWaveform(pattern, 0))
        }

    }

    /**
     * Returns true when already granted; otherwise starts a request for that single permission
     * under requestCode and returns false, and the answer comes later in
     * onRequestPermissionsResult.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun checkSelfPermission(permission: String, requestCode: Int): Boolean {
        Timber.i(LOG_TAG, "checkSelfPermission $permission $requestCode")
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(permission),
                requestCode
            )
            return false
        }
        return true
    }

    /**
     * Drives the permission chain: audio granted leads to the camera request, camera granted fills
     * in the caller name and photo, and a denial of either stops the ringing and closes the
     * screen. An empty grantResults, which the platform delivers when a request is interrupted,
     * changes nothing in the audio and camera branches.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        Timber.i(LOG_TAG, "onRequestPermissionsResult " + grantResults.getOrNull(0) + " " + requestCode)
        when (requestCode) {
            PERMISSION_REQ_ID_RECORD_AUDIO -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkSelfPermission(Manifest.permission.CAMERA, PERMISSION_REQ_ID_CAMERA)
                } else if (grantResults.isNotEmpty()) {
                    showLongToast("Please allow permission for android.permission.RECORD_AUDIO")
                    stopService(intentMedia)
                    finish()
                }
            }
            PERMISSION_REQ_ID_CAMERA -> {

                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    userName.text = Notification_Title
                    userProfileImage = intent!!.extras!!.getString("USER_PROFILE_IMAGE", "")
                    if(userProfileImage != null && userProfileImage.isNotBlank() && userProfileImage.isNotEmpty()){
                        Picasso.get()
                            .load(userProfileImage)
                            .fit()
                            .centerCrop()
                            .placeholder(R.drawable.default_user_profile)
                            .transform(RoundedTransformation(20, 0))
                            .into(userProfileImg)
                    }else{
                        userProfileImg.setImageResource(R.drawable.default_user_profile)
                    }
                } else if (grantResults.isNotEmpty()) {
                    showLongToast("Please allow permission for android.permission.CAMERA")
                    stopService(intentMedia)
                    finish()
                }
            }
            PERMISSION_REQ_CODE -> {
                // An audio or camera request made while this one was pending was dropped, so the
                // chain is started again here.
                if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO)) {
                    checkSelfPermission(Manifest.permission.CAMERA, PERMISSION_REQ_ID_CAMERA)
                }
                // Results are read in the order fine then coarse, matching the array passed to
                // requestPermissions.
                if (grantResults.isNotEmpty()) {
                val locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val coarseLocationAccepted =
                    grantResults[1] == PackageManager.PERMISSION_GRANTED
                if (locationAccepted && coarseLocationAccepted) Toast.makeText(
                    applicationContext,
                    "Permission Granted, Now you can access location",
                    Toast.LENGTH_SHORT
                ).show() else {
                    Toast.makeText(
                        applicationContext,
                        "Permission Denied, You cannot access location",
                        Toast.LENGTH_SHORT
                    ).show()
                    // The dialog appears only when the platform still allows a rationale for both
                    // permissions; OK asks again under code 31, which comes back to this branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) if (shouldShowRequestPermissionRationale(
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    ) if (shouldShowRequestPermissionRationale(
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        showMessageOKCancel("You need to allow access to both the permissions",
                            DialogInterface.OnClickListener { dialog, which ->
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestPermissions(
                                        arrayOf<String>(
                                            Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION
                                        ),
                                        PERMISSION_REQ_CODE
                                    )
                                }
                            }
                        )
                    }
                }
            }
            }

        }
    }
    /**
     * Cancel has a null listener, so it only dismisses the dialog.
     */
    private fun showMessageOKCancel(
        message: String,
        okListener: DialogInterface.OnClickListener
    ) {
        AlertDialog.Builder(this@VideoCallReceiveEndActivity)
            .setMessage(message)
            .setPositiveButton("OK", okListener)
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }



    /**
     * Posts to the UI thread so the toast can be shown from any thread.
     */
    private fun showLongToast(msg: String) {
        this.runOnUiThread { Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG).show() }
    }

    /**
     * Accepts the call: saves the call data to preferences, stops the ringing, and hands the same
     * extras plus key_client_role 2 to VideoCallRoleActivity. Is Receive Call is read again from
     * the intent so the forwarded value matches the launch extra; onCreate calls this with
     * receiveCallImg when actiontype is 1.
     */
    fun gotoRoleActivity(view: View) {
        setMyCurrentPref()
        isReceiveCall = intent!!.extras!!.getBoolean("Is Receive Call", false)
        stopService(intentMedia)
        val intent = Intent()
        intent.setClass(applicationContext, VideoCallRoleActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("videoId", intentData)
        intent.putExtra("isVideoCall", IS_VIDEO_CALL)
        intent.putExtra("Notification Title", Notification_Title)
        intent.putExtra("Notification Message", Notification_Message)
        intent.putExtra("key_client_role", 2)
        intent.putExtra("Is Receive Call", isReceiveCall)
        intent.putExtra("token", agoraToken)
        startActivity(intent)
        finish()
        // vibrator is set in onCreate before any path reaches here, so the !! holds; cancel stops
        // a waveform started by Vibrate.
        vibrator!!.cancel()
    }

    /**
     * Stores the current call under CURRENT-prefixed keys and role 2 under client_key_client_role,
     * mirroring the extras sent in gotoRoleActivity.
     */
    private fun setMyCurrentPref() {
        sharedPreferencesUtil!!.setBooleanPreferences("currentVideoCall", IS_VIDEO_CALL)
        sharedPreferencesUtil!!.setBooleanPreferences("CURRENT Is Receive Call", isReceiveCall)
        sharedPreferencesUtil!!.setStringPreferences("CURRENT_Notification Title", Notification_Title)
        sharedPreferencesUtil!!.setStringPreferences("CURRENT_Notification Message", Notification_Message)
        sharedPreferencesUtil!!.setStringPreferences("CURRENTvideoId", intentData)
        sharedPreferencesUtil!!.setIntPreferences("client_key_client_role", 2)
    }

    /**
     * Rejects the call: stops the ringing and clears CALL_INPROGRESS first. The rejectcall request
     * is sent only when another activity lies below this one in the task; as task root the screen
     * just closes. finish does not cancel the enqueued request, so its callback still runs.
     */
    fun onEndBtnClicked(view: View) {
        stopService(intentMedia)
        sharedPreferencesUtil!!.setBooleanPreferences("CALL_INPROGRESS",false)
        if (!isTaskRoot){
            Timber.e("==callUserId==>  " + sharedPreferencesUtil!!.getStringPreferences("Call_UserId").toString() )
            callrejectCallApiCallAPI()
            finish()
        }else {
            finish()
        }
    }
    /**
     * Keeps the coordinates as strings, so 12.5 and 77.25 become "12.5" and "77.25", and
     * callGetTokenApi sends them as 12.5/77.25.
     */
    fun getLocation() {
        gpsTracker = Gps(this)
        if (gpsTracker!!.canGetLocation()) {
            val latitude: Double = gpsTracker!!.getLatitude()
            val longitude: Double = gpsTracker!!.getLongitude()
            latestLatitude = latitude.toString()
            latestLongtitude = longitude.toString()
            Timber.i("get my location called")
            Timber.i(("lat " + latestLatitude) + "longg " + latestLongtitude)
            val latitude1: String = latitude.toString()
            val longitude2: String = longitude.toString()
            callGetTokenApi();
        } else if (!isFinishing) {
            gpsTracker!!.showSettingsAlert()
        }
    }
    private fun showChangePasswordSuccessDialog() {
        val dialog = Dialog(this, R.style.CustomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.change_password_success_dialog)
        val okBtn = dialog.findViewById<Button>(R.id.okBtn)
        okBtn.setOnClickListener {
            finish()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Sends the rejection to ApiConsts.BASE_URL plus /rejectcall/{id}, e.g. /rejectcall/42 when
     * Call_UserId holds "42", with the header Bearer plus the stored token. A null or non-numeric
     * Call_UserId throws before any request is made. With no network, only an error dialog appears
     * and nothing is sent.
     */
    private fun callrejectCallApiCallAPI() {
        if (!appUtil!!.isNetworkAvailable(this)) {
            appUtil!!.showDialog(this, resources.getString(R.string.strErrorMsg))
        } else {

            val authToken = "Bearer ${sharedPreferencesUtil!!.getStringPreferences("token")}"
            val userId = sharedPreferencesUtil!!.getStringPreferences("Call_UserId")!!.toInt()
            val requestUrlRejectCall = "${ApiConsts.BASE_URL}/rejectcall/${userId}"
            val call = apiInterface!!.rejectCall(requestUrlRejectCall, authToken)

            call!!.enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    // Read and cleared first so the flag applies to this response only, whatever
                    // its outcome.
                    val afterLogin = retryingAfterLogin
                    retryingAfterLogin = false
                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())
                    // Success shows the HTTP status message as a toast and closes the screen.
                    if (response.isSuccessful) {
                        val resp = response.body()
                        Toast.makeText(applicationContext, response.message(), Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        val errorMsg = response.errorBody()!!.string()
                        // A 403 leads to a fresh JWT. getLocation calls callGetTokenApi, which on
                        // success stores the new "token" and calls this method again, without the
                        // progress dialog once this screen is finishing. When location is
                        // unavailable, no retry happens, and the settings alert is shown only if
                        // this screen is still open. A 403 after that new login shows the error
                        // instead.
                        if (response.code() == 403 && !afterLogin) {
                            getLocation()
                        } else {
                            // The error body text is shown when it has content, else a generic
                            // message.
                            if (errorMsg.isNotEmpty() && !errorMsg.isBlank()) {
                                Toast.makeText(
                                    applicationContext,
                                    "" + errorMsg,
                                    Toast.LENGTH_SHORT
                                ).show()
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
                        Timber.d(response.message().toString())
                    }
                }

                // Network or conversion failure: hides the progress dialog in case one is showing
                // and shows a generic error, with no retry.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    appUtil!!.hideprogressAlertDialog(this@VideoCallReceiveEndActivity)
                    Toast.makeText(applicationContext, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    call.cancel()
                }
            })
        }
    }

    /**
     * Logs in again with the stored email and decrypted password to get a new JWT. A decryption
     * error leaves the password empty, and the request is still sent. The email preference is
     * unwrapped with !!, so it must exist.
     */
    fun callGetTokenApi() {
        // No dialog is shown once the screen is finishing, which is the usual state when this runs
        // after onEndBtnClicked.
        if (!isFinishing) appUtil!!.showprogressAlertDialog(this@VideoCallReceiveEndActivity, resources.getString(R.string.please_wait))

        val prefs = SharedPreferencesUtil(this)

        val userModel = UserModel()

        var email = prefs.getStringPreferences("UserEmailId")!!
        userModel.userName = email

       var password = ""
        try {
           password = PasswordEncryptDecrypt.decrypt(prefs.getStringPreferences("Password_Encrypted"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        userModel.password = password

        if (!(deviceId.isEmpty() || deviceId.isBlank())) {
            userModel.deviceId = deviceId
            Timber.e("deviceId==> " + deviceId)
        }

        Timber.i("get my location called")
        Timber.i(("lat " + latestLatitude) + "longg " + latestLongtitude)
        val appVersion: String = "2.1.21"
        userModel.appVersion = appVersion
        val strPlatform = resources.getString(R.string.platform)
        userModel.platform = strPlatform
        val deviceName = Build.MODEL
        userModel.deviceName = deviceName
        val deviceVersion = Build.VERSION.RELEASE
        userModel.deviceVersion = deviceVersion
        // Sent as latitude/longitude, e.g. "12.5/77.25"; with no fix read both parts are empty,
        // giving "/".
        val location = "$latestLatitude/$latestLongtitude"
        userModel.location = location

        //call- getToken Api
       val restAdapter = ApiClient().client!!
        val apiInterface = restAdapter.create(
            ApiInterface::class.java
        )
        val call = apiInterface.getToken(userModel)
        var token = ""
        val userId = prefs.getStringPreferences("Call_UserId")

        call.enqueue(object : Callback<TokenResponseModel> {
            override fun onResponse(call: Call<TokenResponseModel>, response: Response<TokenResponseModel>) {
                // Only code 200 counts as success; any other 2xx code takes the error branch.
                if (response.isSuccessful && response.code() == 200) {
                    val tokenResponsemodel = response.body()!!
                    token = tokenResponsemodel.jwt
                    // The retried callrejectCallApiCallAPI reads this stored jwt for its Bearer
                    // header. The flag is set before that call, so a 403 on the retry is shown
                    // rather than retried.
                    prefs.setStringPreferences("token", token)

                    appUtil!!.hideprogressAlertDialog(this@VideoCallReceiveEndActivity)
                    retryingAfterLogin = true
                    callrejectCallApiCallAPI()
                } else {
                    appUtil!!.hideprogressAlertDialog(this@VideoCallReceiveEndActivity)
                    Toast.makeText(
                        this@VideoCallReceiveEndActivity,
                        "error code ${response.code()} \n ${response.errorBody()}",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

            // A transport failure also ends the sequence without retrying the rejection.
            override fun onFailure(call: Call<TokenResponseModel>, t: Throwable) {
                appUtil!!.hideprogressAlertDialog(this@VideoCallReceiveEndActivity)
                Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                )
                    .show()
                call.cancel()
            }
        })
    }


}
