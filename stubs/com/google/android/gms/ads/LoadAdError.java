// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads, unusable here; see MobileAds).
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, @NonNull String message, @NonNull String domain) {
        super(code, message, domain);
    }
}
