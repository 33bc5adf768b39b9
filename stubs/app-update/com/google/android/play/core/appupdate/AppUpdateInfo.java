// Stands in for Play in-app update's AppUpdateInfo (com.google.android.play:app-update 2.1.0): the answer to an update check.
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    private final int availability;

    AppUpdateInfo(int availability) {
        this.availability = availability;
    }

    public int updateAvailability() {
        return availability;
    }
}
