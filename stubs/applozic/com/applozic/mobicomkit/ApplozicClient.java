// Stands in for the chat SDK (com.applozic): chat client settings of this process.
package com.applozic.mobicomkit;

import android.content.Context;

public class ApplozicClient {
    private static final ApplozicClient instance = new ApplozicClient();
    private boolean notificationStacking;
    private boolean callActionFlag;

    /**
     * Ignores context; settings stay in memory, unlike the SDK's shared preferences.
     */
    public static ApplozicClient getInstance(Context context) {
        return instance;
    }

    /** Whether chat notifications share one notification; they do not here. */
    public boolean isNotificationStacking() { return notificationStacking; }
    public boolean getCallActionFlag() { return callActionFlag; }
    public void setCallActionFlag(boolean callActionFlag) { this.callActionFlag = callActionFlag; }
}
