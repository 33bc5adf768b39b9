// Stands in for Google Maps' CameraPosition (com.google.android.gms:play-services-maps 18.0.2): a target point and zoom.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        /**
         * A null target passes here; the real build throws on it.
         */
        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
