/*
 * Covers the subset of IRtcEngineEventHandler callbacks that AgoraEventHandler forwards. The
 * arguments arrive unchanged, so their meaning and units are the engine's.
 */
package com.lannero.util.agora

import io.agora.rtc.IRtcEngineEventHandler

/**
 * The call engine's events as the call screens receive them. Each has an empty default, so a
 * screen overrides only those it acts on.
 */
interface EventHandler {
    fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {}
    fun onUserJoined(uid: Int, elapsed: Int) {}
    fun onUserOffline(uid: Int, reason: Int) {}
    fun onUserMuteVideo(uid: Int, muted: Boolean) {}
    fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {}
    /**
     * The stats objects are declared nullable, so overrides must allow for null.
     */
    fun onLocalVideoStats(stats: IRtcEngineEventHandler.LocalVideoStats?) {}
    fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {}
    fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {}
    fun onRemoteVideoStats(stats: IRtcEngineEventHandler.RemoteVideoStats?) {}
    fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {}
}
