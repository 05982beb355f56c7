// Stand-in for Google Mobile Ads' MediaView (play-services-ads, unusable here; see
// com.google.android.gms.ads.MobileAds): an empty container.
package com.google.android.gms.ads.nativead;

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
