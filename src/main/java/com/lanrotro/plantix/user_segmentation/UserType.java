/*
 * Segmentation choices, each holding a key string and a string resource id describing it. NOT_SEEN
 * is a key outside the constants, which UserTypeKey uses as its default value.
 */
package com.lanrotro.plantix.user_segmentation;

import com.beldarix.GartenBank.preview.R;

public enum UserType {
    SKIPPED("skipped", R.string.boarding_user_segmentation_skip),
    FIELD("field", R.string.boarding_user_segmentation_field),
    GARDEN("garden", R.string.boarding_user_segmentation_garden),
    POT("pot", R.string.boarding_user_segmentation_pot);

    public final static String NOT_SEEN = "not_seen";
    public final String key;
    public final int description;

    UserType(String key, int description) {
        this.key = key;
        this.description = description;
    }

}
