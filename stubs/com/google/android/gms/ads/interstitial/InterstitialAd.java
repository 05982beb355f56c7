// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads, unusable here; see
// com.google.android.gms.ads.MobileAds): no ad is ever loaded, load() reports "no fill".
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    /** The callback hears, on the main thread, that no ad was found. */
    public static void load(@NonNull Context context, @NonNull String adUnitId, @NonNull AdRequest adRequest,
                            @NonNull InterstitialAdLoadCallback loadCallback) {
        LoadAdError noFill = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(noFill));
    }

    @Nullable
    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(@Nullable FullScreenContentCallback callback);

    public abstract void show(@NonNull Activity activity);
}
