/*
 * Runs one side of a live video call. onCreate starts an outgoing ringtone service, sets up the
 * Agora engine and the UI from the intent's client role, fetches the FCM token, and listens for a
 * local call-rejection broadcast that closes the screen. Engine callbacks drive the call after
 * that: a join stops the ringtone, a first decoded remote frame adds that user's surface to the
 * grid, going offline removes it, and the stats callbacks fill the stats manager's entries.
 * Leaving posts a reject request. A 403 on that request reads the location, logs in again for a
 * fresh token and retries the reject once.
 */
package com.lannero.controller.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.lannero.R
import com.lannero.model.apiresponsemodel.TokenResponseModel
import com.lannero.model.apiresponsemodel.UserModel
import com.lannero.util.AppUtil
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.agora.RtcBaseActivity
import com.lannero.util.agora.stats.LocalStatsData
import com.lannero.util.agora.stats.RemoteStatsData
import com.lannero.util.agora.ui.VideoGridContainer
import com.lannero.util.constants.ApiConsts
import com.lannero.util.constants.AppConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Gps
import com.lannero.util.services.Mediaplayer

import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoEncoderConfiguration

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class LiveVideoCallActivity : RtcBaseActivity() {
    private val TAG = LiveVideoCallActivity::class.java.getSimpleName()

    lateinit var roomName: TextView
    lateinit var mRtcEngine: RtcEngine
    /**
     * Assigned in initUI, so any use before initializeAgoraEngine runs would throw at the !!
     * dereferences.
     */
    private var mMuteVideoBtn: ImageView? = null
    private var mMuteAudioBtn: ImageView? = null
    private var imgBack: ImageView? = null
    /**
     * Ringtone service intent, started in onCreate and stopped in onUserJoined or onLeaveClicked.
     */
    var intentMedia: Intent? = null
    private var mVideoGridContainer: VideoGridContainer? = null
    private val PERMISSION_REQ_CODE = 31
    private var mVideoDimension: VideoEncoderConfiguration.VideoDimensions? = null
    private var action_type = 0
    var totalJoinedUserInCall = 1
    /**
     * Read from the "VideoBannerClicked" extra. When true, onCreate taps the video button once,
     * which clears this flag and restarts the local broadcast after one second.
     */
    var bannerVideoCall = false
    var appUtil: AppUtil? = null
    private var callStarted = false
    var mp: MediaPlayer? = null
    var apiClient: ApiClient? = null
    var apiInterface: ApiInterface? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    /**
     * Holds a single space until the FCM token callback replaces it. callGetTokenApi's blank check
     * keeps that space out of the login body.
     */
    var deviceId = " "
    private var gpsTracker: Gps? = null
    /**
     * Set only by getLocation and sent to the server as "latitude/longitude" in the login body.
     */
    var latestLatitude = ""
    var latestLongtitude = ""
    /**
     * True only between a successful re-login and the next reject response. This limits the 403
     * path to one fresh login.
     */
    private var retryingAfterLogin = false

    // Pauses the media player if it is currently playing
    private fun releaseMediaPlayer() {
        if (mp != null) {
            if (mp!!.isPlaying) {
                mp!!.pause()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display on for the whole call.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_live_video_call)
        bannerVideoCall = intent.getBooleanExtra("VideoBannerClicked", false)


        val intent = intent
        val extras = intent.extras
        // The launching intent must carry extras, because a null bundle throws here.
        action_type = extras!!.getInt("actiontype", 0)
        appUtil = AppUtil()
        apiClient = ApiClient()
        // Built once for reject calls. callGetTokenApi builds its own client.
        apiInterface = apiClient!!.getClient()!!.create(ApiInterface::class.java)
        sharedPreferencesUtil = SharedPreferencesUtil(this)
        intentMedia = Intent(this, Mediaplayer::class.java)
        intentMedia!!.putExtra("outgoingringtone", true)
        startService(intentMedia)

        // Must run before the lines below, because initUI assigns mMuteVideoBtn and imgBack, which
        // are dereferenced with !! further down.
        initializeAgoraEngine()

        // The token arrives asynchronously. If the fetch fails, deviceId keeps its placeholder,
        // and a login made before success sends no device id.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(object : OnCompleteListener<String?> {
                override fun onComplete(task: Task<String?>) {
                    if (!task.isSuccessful) {
                        Timber.tag("TAG").w(task.exception, "Fetching FCM registration token failed")
                        return
                    }

                    // Get new FCM registration token
                    deviceId = task.result.toString()
                    Timber.d("deviceId==> $deviceId")
                }
            })

        if (bannerVideoCall) {
            onMuteVideoClicked(mMuteVideoBtn!!)
        }
        imgBack!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Leaves the call running. It records in preferences that a video call is in
                // progress, then opens the dashboard home view without leaving the channel or
                // finishing this activity.
                sharedPreferencesUtil!!.setBooleanPreferences("CALL_INPROGRESS", true)
                sharedPreferencesUtil!!.setBooleanPreferences("isVideoCall", true)
                startActivity(
                    Intent(this@LiveVideoCallActivity, DashboardActivity::class.java)
                        .putExtra("isDashboardHomeView", true)
                        .putExtra("isDashboardProfileView", false),
                )
            }
        })


        //broadcasteventreceiver registering
        registerEventReceiverforVideo()
    }


    //broadcast registering
    fun registerEventReceiverforVideo() {
        // Listens only for "Call_Rejection_Broadcast" through LocalBroadcastManager. onDestroy
        // unregisters it.
        val eventfilter = IntentFilter()
        eventfilter.addAction("Call_Rejection_Broadcast")
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(eventReceiverfor, eventfilter)
    }

    // Closes the call screen when the call is rejected elsewhere
    private val eventReceiverfor: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            //extract our message from intent
            Timber.e("=====dialog receiver=====>  ")
            // The broadcast must carry a "message" extra, or this line throws. The blank check
            // below only decides whether a toast appears.
            val msg_for_me: String = intent.getStringExtra("message")!!
            if (!msg_for_me.isNullOrBlank() && msg_for_me.length > 0) {
                Toast.makeText(
                    this@LiveVideoCallActivity,
                    msg_for_me,
                    Toast.LENGTH_LONG,
                ).show()
            }
            Timber.e("=====LiveVideoCallActivity receiver=====>Got message: $msg_for_me")
            // Relays the end of the call as a package-scoped "msg" broadcast, clears
            // CALL_INPROGRESS and finishes, and finish also clears the stats data.
            sendBroadcastforVideo()
            sharedPreferencesUtil!!.setBooleanPreferences("CALL_INPROGRESS", false)
            finish()
        }
    }

    fun sendBroadcastforVideo() {
        // Sends a global broadcast restricted to this app's package, the same way sendBroadcast()
        // below does.
        val sendbrodObj = Intent("msg")
        sendbrodObj.setPackage(packageName)
        sendBroadcast(sendbrodObj)
    }

    /**
     * The back key does the same as the back arrow. Returning true consumes the event, so default
     * back handling never finishes the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sharedPreferencesUtil!!.setBooleanPreferences("CALL_INPROGRESS", true)
            sharedPreferencesUtil!!.setBooleanPreferences("isVideoCall", true)
            startActivity(
                Intent(this, DashboardActivity::class.java)
                    .putExtra("isDashboardHomeView", true)
                    .putExtra("isDashboardProfileView", false),
            )
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        Timber.i("onRequestPermissionsResult " + grantResults[0] + " " + requestCode)
    }

    private fun showMessageOKCancel(message: String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton("OK", okListener)
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }

    /**
     * Creates a new Gps on each call. With a location, it stores both coordinates and starts the
     * token login. Without one, it only shows the settings alert and the reject retry goes no
     * further.
     */
    fun getLocation() {
        gpsTracker = Gps(this)
        // check if GPS enabled
        if (gpsTracker!!.canGetLocation()) {
            val latitude = gpsTracker!!.getLatitude()
            val longitude = gpsTracker!!.getLongitude()
            latestLatitude = latitude.toString()
            latestLongtitude = longitude.toString()
            Timber.i("get my location called")
            Timber.i(
                "lat " + latestLatitude + "longg " + latestLongtitude,
            )
            callGetTokenApi()
        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gpsTracker!!.showSettingsAlert()
        }
    }

    private fun showChangePasswordSuccessDialog() {
        val dialog = Dialog(this, R.style.CustomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so the dialog closes only through OK, which also finishes the activity.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.change_password_success_dialog)
        val okBtn = dialog.findViewById<Button>(R.id.okBtn)
        okBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * When offline, this shows a dialog and sends nothing, so neither the reject nor the retry
     * happens.
     */
    private fun callrejectApi() {
        if (!appUtil!!.isNetworkAvailable(this)) { //network not available
            appUtil!!.showDialog(this, resources.getString(R.string.strErrorMsg))
        } else {
            // The in-call user count resets to 0 before the request, whatever its result.
            sharedPreferencesUtil!!.setIntPreferences("AddUserCountInCall", 0)
            val token = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
            // A missing Call_UserId falls back to "0". For example, Call_UserId null with
            // Caller_User_Id 57 gives "/rejectcall/57", and Call_UserId "12" gives
            // "/rejectcall/12".
            val callingUserId: String =
                sharedPreferencesUtil!!.getStringPreferences("Call_UserId") ?: "0"
            val userId = sharedPreferencesUtil!!.getIntPreferences("id")
            val callerUserId = sharedPreferencesUtil!!.getIntPreferences("Caller_User_Id")

            val sendingId = if (callingUserId == "0") {
                // fromcalling
                callerUserId.toString()
            } else {
                // tocalling
                callingUserId
            }

            val getApi =
                ApiConsts.BASE_URL + "/rejectcall/" + sendingId.toInt()
            // A 403 runs getLocation, which fetches a fresh token and then calls this method
            // again once. A 403 after that new login shows the error instead, and a missing
            // location stops at the settings alert.
            val rejectcall = apiInterface!!.rejectCall(getApi, token)!!
            rejectcall.enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>,
                ) {
                    // Captures the flag and clears it before branching. Only the response right
                    // after a re-login counts as post-login, so a second 403 shows the error toast
                    // instead of looping.
                    val afterLogin = retryingAfterLogin
                    retryingAfterLogin = false
                    Timber.d(response.body().toString())
                    Timber.d(response.message().toString())

                    if (response.isSuccessful) { // api success
                        val apiResponse = response.body()
                        // On success, the activity closes and the response body is ignored.
                        finish()
                    } else { // api fail
                        val strError = response.errorBody()!!.string()

                        if (response.code() == 403 && !afterLogin) {

                            getLocation()
                        } else {
                            // strError is already a non-null String, so this only decides between
                            // the server's text and the generic message.
                            if (!strError.isNullOrBlank() && strError.isNotEmpty()) {
                                Toast.makeText(applicationContext, strError, Toast.LENGTH_SHORT)
                                    .show()
                            } else {
                                Toast.makeText(
                                    applicationContext,
                                    resources.getString(
                                        R.string.something_went_wrong,
                                    ),
                                    Toast.LENGTH_SHORT,
                                ).show()
                            }
                        }
                        //for error data
                        Timber.d(response.errorBody()!!.string())
                        Timber.d(response.errorBody().toString())
                        Timber.d(response.message().toString())
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    // Hides the progress dialog that callGetTokenApi may have shown on the retry
                    // path.
                    appUtil!!.hideprogressAlertDialog(this@LiveVideoCallActivity)
                    Toast.makeText(
                        applicationContext,
                        resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT,
                    ).show()
                    call.cancel()
                }
            })
        }
    }

    /**
     * Logs in again to replace the stored bearer token. It shows a progress dialog and builds the
     * login body from the stored email, the decrypted password, device details and the latest
     * location. On a 200 it saves the jwt under "token", the key callrejectApi reads, and then
     * retries the reject.
     */
    fun callGetTokenApi() {
        appUtil!!.showprogressAlertDialog(
            this,
            resources.getString(R.string.please_wait),
        )
        val prefs = SharedPreferencesUtil(this)

        val userCheckModel = UserModel()
        // The "UserEmailId" preference must exist, since null throws here.
        userCheckModel.userName = prefs.getStringPreferences("UserEmailId")!!

        // Decrypt
        try {
            // If decryption fails, the password becomes empty and the request is still sent.
            userCheckModel.password = PasswordEncryptDecrypt.decrypt(
                prefs.getStringPreferences("Password_Encrypted"),
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            userCheckModel.password = ""
        }

        // Only a non-blank FCM token is sent. The initial space placeholder leaves deviceId unset
        // on the model.
        if (deviceId.isNotEmpty() && !deviceId.isBlank()) {
            userCheckModel.deviceId = deviceId
            Timber.e("deviceId==> $deviceId")
        }
        Timber.i("get my location called")
        Timber.i(
            "lat " + latestLatitude + "longg " + latestLongtitude,
        )

        userCheckModel.appVersion = "20.1.7_1p"
        userCheckModel.platform = resources.getString(R.string.platform)
        userCheckModel.deviceName = Build.MODEL
        userCheckModel.deviceVersion = Build.VERSION.RELEASE

        // For example, latitude 12.5 and longitude 77.25 give "12.5/77.25".
        userCheckModel.location = "$latestLatitude/$latestLongtitude"

        val apiClient = ApiClient()
        val apiInterface = apiClient.client!!.create(ApiInterface::class.java)

        val call = apiInterface.getToken(userCheckModel)
        var jwt: String? = ""
        val id = intent.getStringExtra("id")

        call.enqueue(object : Callback<TokenResponseModel?> {
            override fun onResponse(
                call: Call<TokenResponseModel?>,
                response: Response<TokenResponseModel?>,
            ) {
                // Only status 200 counts as success. Any other code, including other 2xx codes,
                // takes the error toast branch.
                if (response.isSuccessful() && response.code() == 200) {
                    val bmiResponse = response.body()
                    jwt = bmiResponse!!.jwt
                    prefs.setStringPreferences("token", jwt!!)
                    appUtil!!.hideprogressAlertDialog(this@LiveVideoCallActivity)
                    // Set before the retry, so callrejectApi's next response is treated as
                    // post-login.
                    retryingAfterLogin = true
                    callrejectApi()
                } else {
                    appUtil!!.hideprogressAlertDialog(this@LiveVideoCallActivity)
                    Toast.makeText(
                        this@LiveVideoCallActivity,
                        "error code " + response.code() + " \n " + response.errorBody(),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }

            override fun onFailure(call: Call<TokenResponseModel?>, t: Throwable) {
                appUtil!!.hideprogressAlertDialog(this@LiveVideoCallActivity)
                Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT,
                ).show()

                call.cancel()
            }
        })
    }

    private fun showMessageOKCancel(message: String) {
        // Replaces every "reject" with "ended", for example "Call reject" becomes "Call ended".
        // The result serves as both title and message of a non-cancelable dialog.
        val replace = message.replace("reject", "ended")

        val dialog = AlertDialog.Builder(this, R.style.AlertDialogTheme)
            .setMessage(replace)
            .setCancelable(false)
            .setPositiveButton(
                "Ok",
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    dialog.cancel()
                },
            )
            .setTitle(replace)

        val alert = dialog.show()
    }

    override fun onDestroy() {
        // Unregisters the rejection receiver registered in onCreate before the base class tears
        // down.
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(eventReceiverfor)
        super.onDestroy()
    }

    private fun initializeAgoraEngine() {
        try {
            // Registers this activity for engine callbacks before taking the engine. Any failure
            // here or in initUI or initData is rethrown as a RuntimeException, which ends the
            // activity instead of leaving a half-built call screen.
            registerRtcEventHandler(this)
            mRtcEngine = rtcEngine()
            initUI()
            initData()
        } catch (e: Exception) {
            Timber.e(Log.getStackTraceString(e))
            throw RuntimeException(
                "NEED TO check rtc sdk init fatal error\n" +
                    Log.getStackTraceString(e),
            )
        }
    }

    private fun initUI() {
        roomName = findViewById(R.id.live_room_name)
        // The role arrives as an int. The default 2 equals Agora's CLIENT_ROLE_AUDIENCE, and the
        // value is passed unchanged to setClientRole below.
        val isBroadcaster = intent.getIntExtra("key_client_role", 2)
        initUserIcon()

        val startedBrodcast = isBroadcaster == Constants.CLIENT_ROLE_BROADCASTER
        if (!startedBrodcast) {
            // An audience member's screen pauses the media player at once. A broadcaster's keeps
            // it until a remote user joins.
            releaseMediaPlayer()
        }
        mMuteVideoBtn = findViewById(R.id.live_btn_mute_video)
        mMuteAudioBtn = findViewById(R.id.live_btn_mute_audio)
        imgBack = findViewById<ImageView>(R.id.imgBack)


        // Audio starts unmuted with the button activated. onMuteAudioClicked passes the current
        // activated state, so the first tap mutes (true to muteLocalAudioStream) and the next tap
        // unmutes.
        mMuteAudioBtn!!.isActivated = true
        mRtcEngine.muteLocalAudioStream(!true)
        mVideoGridContainer =
            findViewById<VideoGridContainer?>(R.id.live_video_grid_layout)
        // The stats manager must be attached before any surface is added to the grid.
        mVideoGridContainer!!.setStatsManager(statsManager())
        rtcEngine().setClientRole(isBroadcaster)

        if (startedBrodcast) {
            // A broadcaster starts publishing local video immediately, posted to the UI thread.
            startBroadcast()
        }

        val id = sharedPreferencesUtil!!.getIntPreferences("id")
        if (isBroadcaster == Constants.CLIENT_ROLE_AUDIENCE) {
            // Joining as audience sets the in-call count to 2, which onAddUserClick compares
            // against its limit of 4.
            sharedPreferencesUtil!!.setIntPreferences("AddUserCountInCall", 2)
            val intentt = getIntent()
            val extras = intentt.extras
            roomName.text = extras!!.getString("videoId", " ")


            roomName.text = config().channelName
            // Fires the video button's click handling, as if the user had tapped it.
            mMuteVideoBtn!!.performClick()
            config().setLoginUserID(id)
        } else if (isBroadcaster == Constants.CLIENT_ROLE_BROADCASTER) {
            // Marked active because startBroadcast already ran, so the next tap on the button
            // stops video.
            mMuteVideoBtn!!.isActivated = true

            roomName.text = config().channelName
            config().setLoginUserID(id)
        }
        Toast.makeText(this, roomName.text.toString(), Toast.LENGTH_LONG).show()
        roomName.isSelected= true
    }

    private fun initUserIcon() {
        val origin = BitmapFactory.decodeResource(
            resources,
            R.drawable.fake_user_icon,
        )
        // Shows the placeholder avatar as a circular drawable.
        val circleBitmap = RoundedBitmapDrawableFactory.create(resources, origin)
        circleBitmap.isCircular = true
        val iconView = findViewById<ImageView>(R.id.live_name_board_icon)
        iconView.setImageDrawable(circleBitmap)
    }

    private fun initData() {
        // Reads the configured index into the dimensions table. onLocalVideoStats later reports
        // these dimensions.
        mVideoDimension =
            AppConsts.VIDEO_DIMENSIONS[config().getVideoDimenIndex()]
    }

    override fun onGlobalLayoutCompleted() {
        // Grows the top bar by the status-bar height and pads its top by the same amount. For
        // example, a 24 px status bar and a 56 px measured bar give height 80 and top padding 24.
        runOnUiThread(Runnable {
            val topLayout = findViewById<RelativeLayout>(R.id.live_room_top_layout)
            val params = topLayout.layoutParams as RelativeLayout.LayoutParams
            params.height = mStatusBarHeight + topLayout.measuredHeight
            topLayout.layoutParams = params
            topLayout.setPadding(
                0,
                mStatusBarHeight,
                0,
                0,
            )
        })
    }

    private fun startBroadcast() {
        // Posted to the UI thread because both the delayed banner handler and the button clicks
        // can call it.
        runOnUiThread(Runnable {
            val id = sharedPreferencesUtil!!.getIntPreferences("id")
            // Enables video and switches to the broadcaster role even for an audience caller. It
            // then adds the local surface keyed by this user's stored id.
            rtcEngine().enableVideo()
            rtcEngine().setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
            val surface: SurfaceView = prepareRtcVideo(id, true)
            mVideoGridContainer!!.addUserVideoSurface(
                id,
                surface,
                true,
            )
        })
    }

    private fun stopBroadcast() {
        runOnUiThread(Runnable {
            val id = sharedPreferencesUtil!!.getIntPreferences("id")
            // Disables video and removes the local tile. The client role stays as it was.
            rtcEngine().disableVideo()
            mVideoGridContainer!!.removeUserVideo(
                id,
                true,
            )
        })
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        Timber.e("user $uid is joined channel")
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        // The first remote join ends the ringing: the service stops, the player pauses and
        // callStarted is set.
        callStarted = true
        stopService(intentMedia)
        releaseMediaPlayer()
        Timber.d("======================>  video call user joined =========================")
        Timber.e("==video onUserJoined==>>> $uid $elapsed")
    }

    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
    }

    override fun onUserOffline(
        uid: Int,
        reason: Int,
    ) {
        // Engine callbacks can arrive off the main thread, so the view removal is posted to it.
        runOnUiThread(Runnable {
            removeRemoteUser(
                uid,
            )
        })
    }

    override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
        // A remote tile appears on the first decoded frame, not on onUserJoined, so a user who
        // never sends video gets no tile.
        runOnUiThread(Runnable { renderRemoteUser(uid) })
    }

    private fun renderRemoteUser(uid: Int) {
        val surface: SurfaceView = prepareRtcVideo(uid, false)
        mVideoGridContainer!!.addUserVideoSurface(
            uid,
            surface,
            false,
        )
    }

    private fun removeRemoteUser(uid: Int) {
        // Each departing remote user triggers the package-scoped "msg" broadcast, pauses the
        // player, and removes that user's engine video and grid tile.
        sendBroadcast()
        releaseMediaPlayer()
        removeRtcVideo(uid, false)
        mVideoGridContainer!!.removeUserVideo(
            uid,
            false,
        )
    }

    fun sendBroadcast() {
        val sendbrodObj = Intent("msg")
        sendbrodObj.setPackage(packageName)
        sendBroadcast(sendbrodObj)
    }

    override fun onLocalVideoStats(stats: IRtcEngineEventHandler.LocalVideoStats?) {
        // Every stats handler does nothing while stats are disabled. Entry 0 holds the local
        // user's data.
        if (!statsManager().isEnabled) return
        val data =
            statsManager().getStatsData(0) as LocalStatsData?
        if (data != null) {
            runOnUiThread(Runnable {
                // Reports the configured encoder dimensions rather than the measured sent size,
                // with the frame rate taken from the stats. The writes run on the UI thread.
                data.width = mVideoDimension!!.width
                data.height = mVideoDimension!!.height
                data.framerate = stats!!.sentFrameRate
            })
        }
    }

    override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {
        if (!statsManager().isEnabled) return
        val data =
            statsManager().getStatsData(0) as LocalStatsData?
        if (data != null) {
            // Unlike onLocalVideoStats, these fields are written directly on the callback's
            // thread.
            data.lastMileDelay = stats!!.lastmileDelay
            data.videoSendBitrate = stats.txVideoKBitRate
            data.videoRecvBitrate = stats.rxVideoKBitRate
            data.audioSendBitrate = stats.txAudioKBitRate
            data.audioRecvBitrate = stats.rxAudioKBitRate
            data.cpuApp = stats.cpuAppUsage.toDouble()
            data.cpuTotal = stats.cpuTotalUsage.toDouble()
            data.sendLoss = stats.txPacketLossRate
            data.recvLoss = stats.rxPacketLossRate
        }
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        if (!statsManager().isEnabled) return
        // The uid selects either the local entry or a remote entry. qualityToString turns the
        // numeric quality levels into display text.
        val data =
            statsManager().getStatsData(uid)
        if (data != null) {
            data.sendQuality = statsManager().qualityToString(txQuality)
            data.recvQuality = statsManager().qualityToString(rxQuality)
        }
    }

    override fun onRemoteVideoStats(stats: IRtcEngineEventHandler.RemoteVideoStats?) {
        if (!statsManager().isEnabled) return
        val data: RemoteStatsData? = statsManager()
            .getStatsData(stats!!.uid) as RemoteStatsData?
        if (data != null) {
            data.width = stats.width
            data.height = stats.height
            data.framerate = stats.rendererOutputFrameRate
            data.videoDelay = stats.delay
        }
    }

    override fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {
        if (!statsManager().isEnabled) return
        val data: RemoteStatsData? = statsManager()
            .getStatsData(stats!!.uid) as RemoteStatsData?
        if (data != null) {
            data.audioNetDelay = stats.networkTransportDelay
            data.audioNetJitter = stats.jitterBufferDelay
            data.audioLoss = stats.audioLossRate
            data.audioQuality =
                statsManager().qualityToString(stats.quality)
        }
    }

    override fun finish() {
        // Every path that finishes the activity also clears all stats data afterwards.
        super.finish()
        statsManager().clearAllData()
    }

    fun onLeaveClicked(view: View?) {
        // Stops the ringtone, notifies the app, clears the in-progress flag and resets the count.
        // It then starts the asynchronous reject and leaves the channel without waiting, and the
        // screen closes only when the reject succeeds.
        stopService(intentMedia)
        sendBroadcast()
        sharedPreferencesUtil!!.setBooleanPreferences("CALL_INPROGRESS", false)
        releaseMediaPlayer()
        val prefs = SharedPreferencesUtil(applicationContext)
        Timber.e("==callUserId==>  " + prefs.getStringPreferences("Call_UserId"))
        prefs.setIntPreferences("AddUserCountInCall", 0)
        callrejectApi()

        rtcEngine().leaveChannel()
    }

    fun onSwitchCameraClicked(view: View?) {
        rtcEngine().switchCamera()
    }

    fun onBeautyClicked(view: View) {
        var effect = true
        // The effect follows the button's toggled activated state, so taps alternate between on
        // and off.
        view.isActivated = !view.isActivated
        effect = view.isActivated
        rtcEngine().setBeautyEffectOptions(effect, AppConsts.DEFAULT_BEAUTY_OPTIONS)
    }

    fun onMuteAudioClicked(view: View) {
        // Uses the state from before the flip: an activated button mutes, an inactive one unmutes.
        rtcEngine().muteLocalAudioStream(view.isActivated)
        view.isActivated = !view.isActivated
    }

    fun onMuteVideoClicked(view: View) {
        // The banner path runs only once. It clears the flag, then after one second stops and
        // restarts the broadcast whatever the button state. The button still flips below, as in
        // the other branches.
        if (bannerVideoCall) {
            bannerVideoCall = false
            val handler = Handler()
            val delaymillis: Long = 1000
            handler.postDelayed(object : Runnable {
                override fun run() {
                    stopBroadcast()
                    startBroadcast()
                }
            }, delaymillis)
        } else if (view.isActivated) {
            // An active button stops video and an inactive one starts it. The flip below keeps the
            // button in step, so from inactive a tap starts video and leaves the button active.
            stopBroadcast()
        } else {
            startBroadcast()
        }
        view.isActivated = !view.isActivated
    }

    fun onAddUserClick(view: View?) {
        // Counts below 4 open the add-user screen with the current channel label. Counts of 4 or
        // more show a toast.
        val count = sharedPreferencesUtil!!.getIntPreferences("AddUserCountInCall")
        if (count < 4) {
            val intent = Intent(applicationContext, AddUserInCallActivity::class.java)
            intent.putExtra("videoId", roomName.text.toString())
            intent.putExtra("isVideoCall", true)
            startActivity(intent)
        } else {
            Toast.makeText(this, "maximum 4 user allowed...!", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Both handlers do nothing.
     */
    fun onMoreClicked(view: View?) {}
    fun onPushStreamClicked(view: View?) {}
}
