// Stands in for Play in-app update's AppUpdateManager (com.google.android.play:app-update 2.1.0): answers the update check with the availability AppUpdateManagerFactory gave it.
package com.google.android.play.core.appupdate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppUpdateManager {
    private final int availability;

    AppUpdateManager(int availability) {
        this.availability = availability;
    }

    /**
     * Already complete here; Play's asks the store first.
     */
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo(availability));
    }
}
