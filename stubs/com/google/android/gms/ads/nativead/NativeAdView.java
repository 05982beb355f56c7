// Stand-in for Google Mobile Ads' NativeAdView (play-services-ads, unusable here; see
// com.google.android.gms.ads.MobileAds): a plain container for the ad's views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
