/*
 * Inflates the call layout, turns video off on the engine from RtcBaseActivity, and fills the two
 * labels from the launching intent.
 */
package com.lannero.controller.activity

import android.os.Bundle
import com.lannero.databinding.ActivityVoiceCallBinding
import com.lannero.util.agora.RtcBaseActivity

/**
 * An audio-only call: joins the channel set in config() (done by RtcBaseActivity) with video off,
 * and shows the channel and the other side's name. Leaving the screen leaves the channel.
 */
class VoiceCallActivity : RtcBaseActivity() {

    lateinit var binding: ActivityVoiceCallBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoiceCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        rtcEngine().disableVideo()
        // The voiceId extra wins; without it, the configured channel name is shown.
        binding.liveRoomName.text = intent.getStringExtra("voiceId") ?: config().channelName
        binding.liveRoomBroadcasterUid.text = intent.getStringExtra("Notification Title")
    }

    /**
     * Any offline report, whatever the uid or reason, ends the call screen; finish is posted to
     * the UI thread.
     */
    override fun onUserOffline(uid: Int, reason: Int) {
        runOnUiThread { finish() }
    }
}
