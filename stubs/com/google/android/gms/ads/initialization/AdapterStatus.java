// Stand-in for Google Mobile Ads' AdapterStatus (play-services-ads, unusable here; see
// com.google.android.gms.ads.MobileAds).
package com.google.android.gms.ads.initialization;

import androidx.annotation.NonNull;

public interface AdapterStatus {
    enum State {
        NOT_READY,
        READY
    }

    @NonNull
    State getInitializationState();

    @NonNull
    String getDescription();

    int getLatency();
}
