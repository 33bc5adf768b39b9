// Stands in for Google Mobile Ads' AdRequest (com.google.android.gms:play-services-ads-lite 19.0.1): an empty request.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {}

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
