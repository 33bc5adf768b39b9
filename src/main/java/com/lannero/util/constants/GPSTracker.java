/*
 * Gives the location message a Gps under another name; its getters return the single reading the
 * Gps constructor takes.
 */
package com.lannero.util.constants;

import android.content.Context;

import com.lannero.util.services.Gps;

/**
 * The device's location for the map of a location message (see Gps).
 */
public class GPSTracker extends Gps {
    public GPSTracker(Context context) {
        super(context);
    }

    public double getLatitude1() {
        return getLatitude();
    }

    public double getLongitude1() {
        return getLongitude();
    }
}
