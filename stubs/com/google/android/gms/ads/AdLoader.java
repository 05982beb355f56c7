// Stand-in for Google Mobile Ads' AdLoader (play-services-ads, unusable here; see MobileAds): loads no
// native ad, loadAd reports "no fill" to the listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Only the ad listener survives the Builder: the context, ad unit id and native-ad listener are
 * dropped, so onNativeAdLoaded never fires.
 */
public class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(@NonNull AdRequest adRequest) {
        LoadAdError noFill = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(noFill);
        });
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(@NonNull Context context, @NonNull String adUnitId) {
        }

        @NonNull
        public Builder forNativeAd(@NonNull NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        @NonNull
        public Builder withAdListener(@NonNull AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        @NonNull
        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
