/*
 * Names three intensity levels, pairing a string key with a display string resource. byKey maps a
 * key back to its constant.
 */
package com.lanrotro.plantix.crop_calendar.data;

import androidx.annotation.StringRes;

import com.beldarix.GartenBank.preview.R;

public enum Intensity {
    low("low", R.string.intensity_low),
    intermediate("intermediate", R.string.intensity_intermediate),
    high("high", R.string.intensity_high);

    public final String key;
    @StringRes public final int name;

    Intensity(String key, @StringRes int name) {
        this.key = key;
        this.name = name;
    }

    /**
     * Linear scan with case-sensitive matching. An unknown or null key throws
     * IllegalArgumentException.
     */
    public static Intensity byKey(String key) {
        for (Intensity eventIntensity : values()) {
            if (eventIntensity.key.equals(key)) {
                return eventIntensity;
            }
        }
        throw new IllegalArgumentException("Unknown key '" + key + "'");
    }
}
