// Stands in for Google Maps' BitmapDescriptorFactory (com.google.android.gms:play-services-maps 18.0.2).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {}

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor();
    }
}
