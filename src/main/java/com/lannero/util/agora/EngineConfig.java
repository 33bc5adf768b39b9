/*
 * The only instance is LanneRoApplication.mGlobalConfig. RtcBaseActivity reads the channel, token
 * and uid when its onCreate joins the call, so the setters must be called before the call screen
 * is created.
 */
package com.lannero.util.agora;

/**
 * The settings of the call in progress: channel, own uid, token and the index of the video size in
 * AppConsts.VIDEO_DIMENSIONS.
 */
public class EngineConfig {
    /**
     * No setter changes it, so it stays 2.
     */
    private int mVideoDimenIndex = 2;
    private String mChannelName;
    private int mLoginUserID;
    private String mAgoraToken;

    public int getVideoDimenIndex() {
        return mVideoDimenIndex;
    }

    public String getChannelName() {
        return mChannelName;
    }

    public void setChannelName(String channelName) {
        mChannelName = channelName;
    }

    public int getLoginUserID() {
        return mLoginUserID;
    }

    public void setLoginUserID(int loginUserID) {
        mLoginUserID = loginUserID;
    }

    public String getAgoraToken() {
        return mAgoraToken;
    }

    public void setAgoraToken(String agoraToken) {
        mAgoraToken = agoraToken;
    }
}
