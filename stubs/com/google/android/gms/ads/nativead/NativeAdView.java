// Stand-in for Google Mobile Ads' NativeAdView (play-services-ads, unusable here; see
// com.google.android.gms.ads.MobileAds): a plain container for the ad's views; it keeps the ad and its
// call-to-action view.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private NativeAd nativeAd;
    private View callToActionView;

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    /** Keeps the ad that the asset views show. */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
