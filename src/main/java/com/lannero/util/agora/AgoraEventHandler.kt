/*
 * The application creates one instance and gives it to the engine at creation. Call screens are
 * added and removed through the application while the engine keeps calling this object. Every
 * override loops over a copy of the list and passes the arguments on unchanged, in registration
 * order.
 */
package com.lannero.util.agora

import io.agora.rtc.IRtcEngineEventHandler

/**
 * The one handler given to the engine; it hands every event on to the registered screens.
 */
class AgoraEventHandler : IRtcEngineEventHandler() {
    private val handlers = ArrayList<EventHandler>()

    fun addHandler(handler: EventHandler) {
        // A screen registered twice still gets each event once.
        if (!handlers.contains(handler)) handlers.add(handler)
    }

    fun removeHandler(handler: EventHandler) {
        handlers.remove(handler)
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        // Looping over a copy lets a handler add or remove handlers during dispatch without
        // breaking the loop.
        ArrayList(handlers).forEach { it.onJoinChannelSuccess(channel, uid, elapsed) }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        ArrayList(handlers).forEach { it.onUserJoined(uid, elapsed) }
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        ArrayList(handlers).forEach { it.onUserOffline(uid, reason) }
    }

    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        ArrayList(handlers).forEach { it.onUserMuteVideo(uid, muted) }
    }

    override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
        ArrayList(handlers).forEach { it.onFirstRemoteVideoDecoded(uid, width, height, elapsed) }
    }

    override fun onLocalVideoStats(stats: LocalVideoStats?) {
        ArrayList(handlers).forEach { it.onLocalVideoStats(stats) }
    }

    override fun onRtcStats(stats: RtcStats?) {
        ArrayList(handlers).forEach { it.onRtcStats(stats) }
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        ArrayList(handlers).forEach { it.onNetworkQuality(uid, txQuality, rxQuality) }
    }

    override fun onRemoteVideoStats(stats: RemoteVideoStats?) {
        ArrayList(handlers).forEach { it.onRemoteVideoStats(stats) }
    }

    override fun onRemoteAudioStats(stats: RemoteAudioStats?) {
        ArrayList(handlers).forEach { it.onRemoteAudioStats(stats) }
    }
}
