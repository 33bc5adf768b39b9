/*
 * Takes one location reading when it is constructed and keeps it in fields that the getters
 * return. No updates are requested, so later movement is only seen by a new object. canGetLocation
 * and the position are set apart: a provider being on makes canGetLocation true even when
 * permission is missing or no last fix exists, and in both cases the position stays 0, 0.
 */
package com.lannero.util.services;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * The device's location, read when made: the last fix of the GPS or, failing that, the network
 * provider. Without a provider on, canGetLocation() is false and showSettingsAlert() offers the
 * location settings; without the location permission the position stays 0, 0.
 */
public class Gps {
    private final Context mContext;
    /**
     * This stays false only when both providers are off.
     */
    private boolean canGetLocation = false;
    private double latitude;
    private double longitude;

    public Gps(Context context) {
        this.mContext = context;
        // The reading happens in the constructor, so building the object queries the location
        // manager on the calling thread.
        getLocation();
    }

    private void getLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // With both providers off, nothing further is read and canGetLocation stays false.
        if (!isGPSEnabled && !isNetworkEnabled) {
            return;
        }
        // This is set before the permission check, so it means a provider is on, not that a
        // position was read.
        canGetLocation = true;
        // Either the fine or the coarse permission is enough to go on.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The GPS fix is preferred. The network provider is only asked when GPS is off or has no
        // last fix.
        Location location = isGPSEnabled ? locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
        if (location == null && isNetworkEnabled) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // Without any last fix, the fields keep their initial 0.0.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    /**
     * Callers use this to decide whether to offer showSettingsAlert.
     */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Asks to turn location on; "Settings" opens the location settings.
     */
    public void showSettingsAlert() {
        // The dialog needs a context that can show a window, such as an activity.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to the settings menu?");
        alertDialog.setPositiveButton("Settings", (dialog, which) ->
                mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
        // Cancel only closes the dialog; location stays off and the fields keep their values.
        alertDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        alertDialog.show();
    }
}
