// Stands in for Google Mobile Ads' AdLoader (com.google.android.gms:play-services-ads-lite 19.0.1), whose loads would go out to Google's ad servers: no ad service is here, so a load never delivers an ad and the ad row stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private AdLoader() {}

    public void loadAd(AdRequest request) {}

    public static class Builder {
        public Builder(Context context, String adUnitId) {}

        /**
         * Drops the listener; the real builder keeps it for loaded ads.
         */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
