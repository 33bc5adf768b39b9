// Stands in for the chat SDK (com.applozic): the logged-in chat user of this process, kept in memory.
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;

public class MobiComUserPreference {
    private static final MobiComUserPreference instance = new MobiComUserPreference();
    private String userId;
    private String deviceRegistrationId;
    private long deviceTimeOffset;
    private boolean newMessageFlag;
    private boolean userDeactivated;
    private Integer parentGroupKey;

    /**
     * Ignores context and keeps every value in memory only, so a new process starts logged out;
     * the SDK stores them in shared preferences.
     */
    public static MobiComUserPreference getInstance(Context context) {
        return instance;
    }

    /** The logged-in user's id, or null when nobody is logged in. */
    public synchronized String getUserId() { return userId; }
    public synchronized void setUserId(String userId) { this.userId = userId; }
    public synchronized boolean isRegistered() { return userId != null; }
    public synchronized String getDeviceRegistrationId() { return deviceRegistrationId; }
    public synchronized void setDeviceRegistrationId(String id) { this.deviceRegistrationId = id; }
    public synchronized long getDeviceTimeOffset() { return deviceTimeOffset; }
    public synchronized void setDeviceTimeOffset(long offset) { this.deviceTimeOffset = offset; }
    public synchronized boolean getNewMessageFlag() { return newMessageFlag; }
    public synchronized void setNewMessageFlag(boolean flag) { this.newMessageFlag = flag; }
    public synchronized boolean isUserDeactivated() { return userDeactivated; }
    /** Groups here have no parent groups, so this stays null. */
    public synchronized Integer getParentGroupKey() { return parentGroupKey; }

    /** Forgets the logged-in user (logout). */
    public synchronized void clearAll() {
        userId = deviceRegistrationId = null;
        newMessageFlag = userDeactivated = false;
    }
}
