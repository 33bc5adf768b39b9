// Stands in for Google Mobile Ads' MediaView (com.google.android.gms:play-services-ads-lite 19.0.1): the frame an ad's image or video would fill; with no ad service it stays empty.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
