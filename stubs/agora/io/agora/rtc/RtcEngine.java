// Stands in for Agora's RtcEngine (io.agora.rtc, full-sdk 3.4.0), whose engine needs a native library the JVM can't load: no audio or video flows. Engines in one process share a table of channels: joining calls the handler back with onJoinChannelSuccess, and each peer already there (another engine a test created and joined to the same channel) is announced both ways with onUserJoined, then onFirstRemoteVideoDecoded for a side whose video is on (or when it turns video on later); leaving calls onLeaveChannel and tells the peers onUserOffline. Callbacks arrive on the main thread.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {
    private static final Map<String, List<RtcEngine>> channels = new HashMap<>();
    private static int nextUid = 1000;

    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String channel;
    private int uid;
    private boolean video;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * context and appId are ignored and an engine is always returned, whereas Agora's create
     * throws when its engine cannot be initialized, for instance with an invalid app id.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        return new RtcEngine(handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setChannelProfile(int profile) { return 0; }

    public int setClientRole(int role) { return 0; }

    public int enableVideo() {
        synchronized (channels) {
            if (!video && channel != null) {
                final int me = uid;
                for (RtcEngine peer : channels.get(channel)) {
                    if (peer != this) main.post(() -> peer.handler.onFirstRemoteVideoDecoded(me, 640, 360, 0));
                }
            }
            video = true;
        }
        return 0;
    }

    public int disableVideo() { video = false; return 0; }

    public int muteLocalAudioStream(boolean muted) { return 0; }

    public int switchCamera() { return 0; }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) { return 0; }

    public int setupLocalVideo(VideoCanvas canvas) { return 0; }

    public int setupRemoteVideo(VideoCanvas canvas) { return 0; }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        synchronized (channels) {
            if (channel != null) return -17; // already in a channel (ERR_JOIN_CHANNEL_REJECTED)
            channel = channelName;
            // A uid of 0 takes the next number counted from 1000 in this stub, whereas Agora
            // assigns one itself.
            uid = optionalUid != 0 ? optionalUid : nextUid++;
            List<RtcEngine> members = channels.get(channelName);
            if (members == null) channels.put(channelName, members = new ArrayList<>());
            final int me = uid;
            main.post(() -> handler.onJoinChannelSuccess(channelName, me, 0));
            for (RtcEngine peer : members) {
                final int other = peer.uid;
                final boolean otherVideo = peer.video;
                final boolean myVideo = video;
                main.post(() -> {
                    handler.onUserJoined(other, 0);
                    if (otherVideo) handler.onFirstRemoteVideoDecoded(other, 640, 360, 0);
                });
                main.post(() -> {
                    peer.handler.onUserJoined(me, 0);
                    if (myVideo) peer.handler.onFirstRemoteVideoDecoded(me, 640, 360, 0);
                });
            }
            members.add(this);
        }
        return 0;
    }

    public int leaveChannel() {
        synchronized (channels) {
            if (channel == null) return 0;
            List<RtcEngine> members = channels.get(channel);
            members.remove(this);
            if (members.isEmpty()) channels.remove(channel);
            final int me = uid;
            for (RtcEngine peer : members) {
                main.post(() -> peer.handler.onUserOffline(me, Constants.USER_OFFLINE_QUIT));
            }
            // The stats handed over are all zero here; Agora's onLeaveChannel reports the call's
            // figures.
            main.post(() -> handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
            channel = null;
        }
        return 0;
    }
}
