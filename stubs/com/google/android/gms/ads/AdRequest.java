// Stand-in for Google Mobile Ads' AdRequest (play-services-ads, unusable here; see MobileAds).
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public class AdRequest {
    /** The code of a load that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        @NonNull
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
