// Stands in for Google Maps' GoogleMap (com.google.android.gms:play-services-maps 18.0.2): a map that draws nothing; it keeps its type and settings, and markers, clearing and camera moves leave no trace.
package com.google.android.gms.maps;

import android.location.Location;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final UiSettings uiSettings = new UiSettings();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;

    GoogleMap() {}

    public int getMapType() { return mapType; }

    public void setMapType(int type) { mapType = type; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    /**
     * Real map throws SecurityException without location permission; no check here.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public UiSettings getUiSettings() { return uiSettings; }

    /**
     * Listener dropped; the real map calls it when markers are tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {}

    public void clear() {}

    public void moveCamera(CameraUpdate update) {}

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options.getPosition());
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
