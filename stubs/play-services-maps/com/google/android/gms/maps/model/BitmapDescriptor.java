// Stands in for Google Maps' BitmapDescriptor (com.google.android.gms:play-services-maps 18.0.2): a marker icon, never drawn here.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {}
}
