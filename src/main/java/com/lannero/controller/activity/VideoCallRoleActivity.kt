/*
 * Routes a call launch to the right call screen after settling the Agora token and channel.
 * onCreate reads the call flags, channel id and token from the intent extras, and stores the
 * logged-in user id and the channel in config(). For a received call it first requests a fresh
 * token from the server through ApiCallManage and continues only once the response arrives;
 * otherwise it uses the token from the intent directly. Either path ends in gotoLiveActivity,
 * which forwards the original extras plus the client role to the video or voice call activity and
 * finishes this one.
 */
package com.lannero.controller.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.lannero.R
import com.lannero.model.AgoraTokenModel
import com.lannero.model.apiresponsemodel.APIDetailsModel
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.agora.BaseActivity
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.requestApi.ApiCallManage

class VideoCallRoleActivity : BaseActivity() {

    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    private var IS_VIDEO_CALL = false;
    private var Is_Receive_Call = false;
    private var VIDEO_ID: String = ""
    private var Notification_Title: String = ""
    private var Notification_Message: String = ""
    private  var agoraToken: String = ""
    private var action_type = 0

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_call)
        // Every extra is read through intent.extras!!, so starting this activity with no extras at
        // all throws; a missing individual key falls back to false, 0 or a single space.
        IS_VIDEO_CALL = intent.extras!!.getBoolean("isVideoCall", false)
        Is_Receive_Call = intent.extras!!.getBoolean("Is Receive Call", false)
        VIDEO_ID = intent.extras!!.getString("videoId", " ")
        Notification_Title = intent.extras!!.getString("Notification Title", " ")
        Notification_Message = intent.extras!!.getString(
            "Notification Message",
            " "
        )
        agoraToken = intent.extras!!.getString("token", " ")
        action_type = intent.extras!!.getInt("actiontype",0)
        sharedPreferencesUtil = SharedPreferencesUtil(applicationContext)
        val mID = sharedPreferencesUtil!!.getIntPreferences("id")
        config().loginUserID = mID
        config().channelName = VIDEO_ID
        if (Is_Receive_Call) {
            var uid = sharedPreferencesUtil!!.getIntPreferences("id")
            var tokenModel = AgoraTokenModel()
            tokenModel.appCertificate = "YOUR_AGORA_APP_CERTIFICATE"
            tokenModel.appId = "YOUR_AGORA_APP_ID"
            tokenModel.expirationTimeInSeconds = "100"
            tokenModel.channelName = VIDEO_ID
            tokenModel.uid = uid
            // The token request is asynchronous and navigation happens only in the success
            // callback, so on failure the user stays on this screen with at most a toast.
            ApiCallManage(this).agoraToken(
                tokenModel,
                object : CommonApiResponseInterface {
                    override fun onApiResponse(respSuccess: Any?) {
                        // Only an APIDetailsModel response is accepted, and its details field is
                        // cast to the token string; any other response type leaves the screen
                        // unchanged.
                        if (respSuccess is APIDetailsModel) {
                            agoraToken = respSuccess.details as String
                            config().agoraToken = agoraToken
                            gotoLiveActivity(2)
                        }
                    }
                    override fun onApiFailure(respFail: Any?) {
                        if (respFail == null) {
                            Toast.makeText(
                                LanneRoApplication.getInstance(),
                                resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (respFail is String && ApiConsts.DEBUG) {
                            Toast.makeText(
                                LanneRoApplication.getInstance(),
                                respFail.toString(),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
        } else {
            config().channelName = VIDEO_ID
            config().agoraToken = agoraToken
            gotoLiveActivity(2)
        }
    }

    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        TODO("Not yet implemented")
    }

    fun onJoinAsBroadcaster(view: View) {
        gotoLiveActivity(1)
    }

    fun onJoinAsAudience(view: View) {
        gotoLiveActivity(2)
    }

    // role: 1 = broadcaster, 2 = audience
    private fun gotoLiveActivity(role: Int) {
        // Copying the incoming intent carries all original extras forward, so the call screen sees
        // the same videoId, token and flags alongside the added role.
        val intent = Intent(intent)
        intent.putExtra("key_client_role", role)
        if (IS_VIDEO_CALL) {
            intent.setClass(applicationContext, LiveVideoCallActivity::class.java)
            intent.putExtra(
                "VideoBannerClicked",
                getIntent().getBooleanExtra("VideoBannerClicked", false)
            );
            intent.putExtra("actiontype",action_type);
            intent.putExtra("Is Receive Call", Is_Receive_Call)
        } else {
            intent.putExtra("voiceId", VIDEO_ID)
            intent.setClass(applicationContext, VoiceCallActivity::class.java)
        }

        startActivity(intent)
        // Finishing removes this routing screen from the back stack, so going back from the call
        // skips it.
        finish()
    }

    private fun joinchannelwithuid() {
    }

    fun onBackArrowPressed(view: View) {
        finish()
    }
}
