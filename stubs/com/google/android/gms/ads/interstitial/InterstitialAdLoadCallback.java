// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (play-services-ads, unusable here; see
// com.google.android.gms.ads.MobileAds).
package com.google.android.gms.ads.interstitial;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }
}
