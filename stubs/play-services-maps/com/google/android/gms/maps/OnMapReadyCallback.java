// Stands in for Google Maps' OnMapReadyCallback (com.google.android.gms:play-services-maps 18.0.2).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
