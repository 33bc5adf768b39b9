// Stands in for Google Maps' Marker (com.google.android.gms:play-services-maps 18.0.2): a marker put on the stand-in GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
