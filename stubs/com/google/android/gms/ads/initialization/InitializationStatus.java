// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads, unusable here; see
// com.google.android.gms.ads.MobileAds): the state of each ad network adapter (the stand-in has none).
package com.google.android.gms.ads.initialization;

import androidx.annotation.NonNull;

import java.util.Map;

public class InitializationStatus {
    private final Map<String, AdapterStatus> adapterStatusMap;

    public InitializationStatus(@NonNull Map<String, AdapterStatus> adapterStatusMap) {
        this.adapterStatusMap = adapterStatusMap;
    }

    @NonNull
    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return adapterStatusMap;
    }
}
