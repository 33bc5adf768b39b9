/*
 * Call state is kept in three places. Intent extras set up the screen, SharedPreferences keep a
 * copy of the call under CURRENT_ keys together with CALL_INPROGRESS, and the RTC engine from
 * BaseActivity carries the audio. The Mediaplayer service rings for both incoming and outgoing
 * calls. It is stopped on accept, when the other user joins, and on every way of ending. A local
 * Call_Rejection_Broadcast ends the call from elsewhere, and the remote user going offline hangs
 * up here too.
 */
package com.lannero.controller.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.lannero.R
import com.lannero.databinding.ActivityNotificationCallBinding
import com.lannero.model.AgoraTokenModel
import com.lannero.model.apiresponsemodel.APIDetailsModel
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.agora.BaseActivity
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.requestApi.ApiCallManage
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Mediaplayer
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The voice call screen. An incoming call rings until it is accepted (a token is fetched for the
 * channel, then the channel is joined) or rejected; an outgoing call joins the channel with the
 * token it was given. Ending or rejecting tells the server (/rejectcall) and closes the screen.
 */
class NotificationVoiceCallActivity : BaseActivity() {

    lateinit var binding: ActivityNotificationCallBinding
    private lateinit var sharedPreferencesUtil: SharedPreferencesUtil
    private lateinit var intentMedia: Intent
    /**
     * callId is also the RTC channel name.
     */
    private var callId = ""
    /**
     * joined decides whether ending the call must leave the RTC channel. It becomes true as soon
     * as joinChannel is called, without waiting for the engine to confirm.
     */
    private var joined = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sharedPreferencesUtil = SharedPreferencesUtil(this)
        // Missing extras become empty strings, so the channel name can be empty.
        callId = intent.getStringExtra("call id").orEmpty()
        val title = intent.getStringExtra("Notification Title").orEmpty()
        val profileImage = intent.getStringExtra("USER_PROFILE_IMAGE")
        val isReceiveCall = intent.getBooleanExtra("Is Receive Call", false)
        binding.userName.text = title
        binding.liveRoomName.text = callId
        Glide.with(this).load(profileImage).placeholder(R.drawable.default_user_profile).into(binding.userProfileImg)

        // What the return-to-call banner of LanneRoActivity reopens this screen with.
        sharedPreferencesUtil.setBooleanPreferences("CALL_INPROGRESS", true)
        sharedPreferencesUtil.setBooleanPreferences("currentVideoCall", false)
        sharedPreferencesUtil.setBooleanPreferences("CURRENT Is Receive Call", isReceiveCall)
        sharedPreferencesUtil.setStringPreferences("CURRENT_Notification Title", title)
        sharedPreferencesUtil.setStringPreferences("CURRENT_Notification Message", intent.getStringExtra("Notification Message").orEmpty())
        sharedPreferencesUtil.setStringPreferences("CURRENT_call id", callId)
        sharedPreferencesUtil.setStringPreferences("CURRENT_USER_PROFILE_IMAGE", profileImage.orEmpty())

        // Routes RTC events such as onUserJoined and onUserOffline to this activity; onDestroy
        // removes the handler.
        registerRtcEventHandler(this)
        // Registered with the application context's local manager, which matches the unregister
        // call in onDestroy.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(rejectionReceiver, IntentFilter("Call_Rejection_Broadcast"))
        intentMedia = Intent(this, Mediaplayer::class.java)
        binding.receiveCallImg.setOnClickListener { acceptCall() }
        binding.endcallImag.setOnClickListener { endCall() }

        // No ringtone starts and joinChannel is not called again. joined is still set, so ending
        // the call leaves the channel.
        if (intent.getIntExtra("actiontype", 0) == 1) {
            // Back from the banner: the call is already running.
            joined = true
            showCallStarted()
        } else if (isReceiveCall) {
            binding.receiveCallLayout.visibility = View.VISIBLE
            binding.callStartedLayout.visibility = View.GONE
            // When the screen was opened from the notification, no ringtone is started here.
            if (!intent.getBooleanExtra("fromnotification", false)) startService(intentMedia)
            // Accept was already pressed on the ringing notification (NotificationCallingReceiver).
            if (intent.hasExtra("keyintentaccept")) acceptCall()
        } else {
            // With this extra the same service plays the outgoing ringtone until the other user
            // joins or the call ends.
            intentMedia.putExtra("outgoingringtone", true)
            startService(intentMedia)
            // An outgoing call already carries its token in the intent; a missing token becomes
            // empty.
            joinCall(intent.getStringExtra("token").orEmpty())
        }
    }

    /** Gets a token for this user on the call's channel, then joins it. */
    fun acceptCall() {
        // Ringing stops as soon as accept is tapped, before the token request has finished.
        stopService(intentMedia)
        val tokenModel = AgoraTokenModel()
        tokenModel.appCertificate = "YOUR_AGORA_APP_CERTIFICATE"
        tokenModel.appId = "YOUR_AGORA_APP_ID"
        tokenModel.expirationTimeInSeconds = "100"
        tokenModel.channelName = callId
        // The uid the token is requested for must match the uid joinCall uses; both are read from
        // the id preference.
        tokenModel.uid = sharedPreferencesUtil.getIntPreferences("id")
        ApiCallManage(this).agoraToken(tokenModel, object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                // Joining changes views, so it runs on the UI thread. A response that is not an
                // APIDetailsModel is ignored, and the call stays unjoined with the ringtone
                // already stopped.
                if (respSuccess is APIDetailsModel) runOnUiThread { joinCall(respSuccess.details) }
            }

            override fun onApiFailure(respFail: Any?) {
                runOnUiThread {
                    // After a failed token request the receive layout stays on screen with the
                    // ringtone stopped.
                    Toast.makeText(applicationContext, resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun joinCall(token: String) {
        val id = sharedPreferencesUtil.getIntPreferences("id")
        config().channelName = callId
        config().agoraToken = token
        config().loginUserID = id
        // Video is turned off before joining, so only audio is carried.
        rtcEngine().disableVideo()
        // The empty string is the optional info argument; the uid is the logged-in user's id.
        rtcEngine().joinChannel(token, callId, "", id)
        joined = true
        showCallStarted()
    }

    private fun showCallStarted() {
        binding.receiveCallLayout.visibility = View.GONE
        binding.callStartedLayout.visibility = View.VISIBLE
    }

    /** Rejects a ringing call or hangs up a running one. */
    fun endCall() {
        stopService(intentMedia)
        sharedPreferencesUtil.setBooleanPreferences("CALL_INPROGRESS", false)
        if (joined) rtcEngine().leaveChannel()
        // A Call_UserId of "0", or none at all, falls back to Caller_User_Id. Example: Call_UserId
        // "0" and Caller_User_Id 15 request /rejectcall/15.
        val callingUserId = sharedPreferencesUtil.getStringPreferences("Call_UserId") ?: "0"
        val sendingId = if (callingUserId == "0") sharedPreferencesUtil.getIntPreferences("Caller_User_Id").toString() else callingUserId
        // The stored token is sent in the Bearer scheme.
        val token = "Bearer " + sharedPreferencesUtil.getStringPreferences("token")
        // Both outcomes are ignored, and the screen closes without waiting for the server.
        ApiClient().getClient().create(ApiInterface::class.java).rejectCall(ApiConsts.BASE_URL + "/rejectcall/" + sendingId, token)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {}
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
            })
        // setPackage limits the msg broadcast to this app's own receivers.
        sendBroadcast(Intent("msg").setPackage(packageName))
        finish()
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        // Once the other side joins, the ringtone stops.
        stopService(intentMedia)
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        // The remote user leaving hangs up here as well, including the server request. The RTC
        // callback is moved to the UI thread first.
        runOnUiThread { endCall() }
    }

    private val rejectionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val message = intent.getStringExtra("message")
            // A blank or missing message shows no toast.
            if (!message.isNullOrBlank()) Toast.makeText(this@NotificationVoiceCallActivity, message, Toast.LENGTH_LONG).show()
            stopService(intentMedia)
            sharedPreferencesUtil.setBooleanPreferences("CALL_INPROGRESS", false)
            // Unlike endCall, this sends no /rejectcall request and no msg broadcast.
            if (joined) rtcEngine().leaveChannel()
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        removeRtcEventHandler(this)
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(rejectionReceiver)
    }
}
