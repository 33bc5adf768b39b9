// Stands in for Play in-app update's AppUpdateManagerFactory (com.google.android.play:app-update 2.1.0): no store is here, so every check answers that no update is available and start-up goes on; only a test's own call to setUpdateAvailable(true) makes later checks report one.
package com.google.android.play.core.appupdate;

import android.content.Context;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateManagerFactory {
    private static boolean updateAvailable;

    private AppUpdateManagerFactory() {}

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(updateAvailable ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE);
    }

    public static void setUpdateAvailable(boolean available) {
        updateAvailable = available;
    }
}
