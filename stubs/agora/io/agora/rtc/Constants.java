// Stands in for Agora's Constants (io.agora.rtc, full-sdk 3.4.0): the role, profile and offline-reason values the app and the stand-in RtcEngine use.
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    public static final int USER_OFFLINE_QUIT = 0;
}
