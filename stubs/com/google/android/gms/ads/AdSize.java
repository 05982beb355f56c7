// Stand-in for Google Mobile Ads' AdSize (play-services-ads, unusable here; see MobileAds).
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/**
 * A plain width-by-height pair; every size, the named ones too, prints as WxH_as.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** width x maxHeight (dp). */
    @NonNull
    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new AdSize(width, maxHeight);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @NonNull
    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
