// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (play-services-ads, unusable here; see
// com.google.android.gms.ads.MobileAds).
package com.google.android.gms.ads.initialization;

import androidx.annotation.NonNull;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(@NonNull InitializationStatus initializationStatus);
}
