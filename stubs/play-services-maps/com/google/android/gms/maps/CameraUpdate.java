// Stands in for Google Maps' CameraUpdate (com.google.android.gms:play-services-maps 18.0.2): a camera move, which the stand-in GoogleMap ignores.
package com.google.android.gms.maps;

public final class CameraUpdate {
    CameraUpdate() {}
}
