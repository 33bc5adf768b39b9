/*
 * Joins the channel in onCreate and leaves it in onDestroy. prepareRtcVideo and removeRtcVideo
 * bind and unbind render surfaces for the local camera or a remote uid, so subclasses can place
 * them in their layout.
 */
package com.lannero.util.agora

import android.os.Bundle
import android.view.SurfaceView

import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas

/**
 * A screen in a call: on create it receives the engine's events and joins config()'s channel with
 * its token and uid; on destroy it leaves.
 */
abstract class RtcBaseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering before joining means this screen does not miss onJoinChannelSuccess.
        registerRtcEventHandler(this)
        // The empty string is the optional info argument of joinChannel.
        rtcEngine().joinChannel(config().agoraToken, config().channelName, "", config().loginUserID)
    }

    /**
     * A new surface showing the local camera (local) or the remote user uid.
     */
    protected fun prepareRtcVideo(uid: Int, local: Boolean): SurfaceView {
        val surface = RtcEngine.CreateRendererView(applicationContext)
        if (local) {
            // In the local canvas, uid 0 stands for this device's own user.
            rtcEngine().setupLocalVideo(VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0))
        } else {
            rtcEngine().setupRemoteVideo(VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid))
        }
        return surface
    }

    protected fun removeRtcVideo(uid: Int, local: Boolean) {
        if (local) {
            rtcEngine().setupLocalVideo(null)
        } else {
            // A canvas with a null view unbinds that remote user's video.
            rtcEngine().setupRemoteVideo(VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops a destroyed screen from receiving later engine events.
        removeRtcEventHandler(this)
        rtcEngine().leaveChannel()
    }
}
