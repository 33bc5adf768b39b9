// Stands in for Agora's IRtcEngineEventHandler (io.agora.rtc, full-sdk 3.4.0): the callbacks and stats records the app's call screens use; the stand-in RtcEngine calls the join, leave and peer callbacks, never the stats ones.
package io.agora.rtc;

/**
 * Every callback is empty by default, as in Agora's SDK, so a subclass overrides only what it
 * needs; the stats records here hold far fewer fields than Agora's.
 */
public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onLeaveChannel(RtcStats stats) {}

    public void onUserJoined(int uid, int elapsed) {}

    public void onUserOffline(int uid, int reason) {}

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {}

    public void onUserMuteVideo(int uid, boolean muted) {}

    public void onRtcStats(RtcStats stats) {}

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}

    public void onLocalVideoStats(LocalVideoStats stats) {}

    public void onRemoteVideoStats(RemoteVideoStats stats) {}

    public void onRemoteAudioStats(RemoteAudioStats stats) {}

    public static class RtcStats {
        public int lastmileDelay;
        public int txVideoKBitRate;
        public int rxVideoKBitRate;
        public int txAudioKBitRate;
        public int rxAudioKBitRate;
        public double cpuAppUsage;
        public double cpuTotalUsage;
        public int txPacketLossRate;
        public int rxPacketLossRate;
    }

    public static class LocalVideoStats {
        public int sentFrameRate;
    }

    public static class RemoteVideoStats {
        public int uid;
        public int width;
        public int height;
        public int rendererOutputFrameRate;
        public int delay;
    }

    public static class RemoteAudioStats {
        public int uid;
        public int quality;
        public int networkTransportDelay;
        public int jitterBufferDelay;
        public int audioLossRate;
    }
}
