/*
 * Lists the ways a pesticide can be applied. Each entry has a string key, a label string resource
 * and an icon drawable resource, and byKey maps a key back to its entry.
 */
package com.lanrotro.plantix.pesticides.data;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.beldarix.GartenBank.preview.R;

public enum ApplicationMethod {

    FOLIAR_SPRAY("foliar_spray", R.string.application_method_spray, R.drawable.vec_application_method_foliar_spray),
    SOIL_DRENCH("soil_drench", R.string.application_method_drench, R.drawable.vec_application_method_soil_drenching),
    DUSTING("dusting", R.string.application_method_dusting, R.drawable.vec_application_method_pesticide_dusting),
    SEED_TREATMENT("seed_treatment", R.string.application_method_treatment, R.drawable.vec_application_method_seed_treatment),
    GRANULE_APPLICATION("granule_application", R.string.application_method_granule, R.drawable.vec_application_method_granular),
    /**
     * This entry and the three after it use -1 to mean no icon; IconifiedTextDelegate treats an
     * icon of -1 as none and clears its image view.
     */
    SOIL_APPLICATION("soil_application", R.string.application_method_soil, -1),
    AERIAL("aerial", R.string.application_method_aerial, -1),
    FIELD_WATER_APPLICATION("field_water_application", R.string.application_method_water, -1),
    BUD_INJECTION("bud_injection", R.string.application_method_bud_injection, -1),
    ;

    public final String key;
    public final @StringRes
    int name;
    public final @DrawableRes
    int iconRes;

    ApplicationMethod(String key, @StringRes int name, @DrawableRes int iconRes) {
        this.key = key;
        this.name = name;
        this.iconRes = iconRes;
    }

    /**
     * Case-sensitive linear scan. An unknown or null key throws IllegalArgumentException; for
     * instance "dusting" yields DUSTING, but "Dusting" throws.
     */
    public static ApplicationMethod byKey(String key) {
        for (ApplicationMethod method : values()) {
            if (method.key.equals(key)) {
                return method;
            }
        }

        throw new IllegalArgumentException("No case found for key == " + key);
    }
}
