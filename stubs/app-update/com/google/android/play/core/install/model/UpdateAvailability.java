// Stands in for Play in-app update's UpdateAvailability (com.google.android.play:app-update 2.1.0): the answers an update check can give here.
package com.google.android.play.core.install.model;

public final class UpdateAvailability {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    private UpdateAvailability() {}
}
