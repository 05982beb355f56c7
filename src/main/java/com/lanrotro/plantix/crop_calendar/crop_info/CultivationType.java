/*
 * Supported cultivation types, each pairing the key compared case-insensitively against a crop's
 * stored cultivation type with the string and drawable resources used to show it.
 */
package com.lanrotro.plantix.crop_calendar.crop_info;

import com.beldarix.GartenBank.preview.R;

public enum CultivationType {
    TRANSPLANTED("transplanted", R.string.cultivation_type_transplanted, R.drawable.vec_transplanted),
    DIRECT_SEEDING("direct_seeding", R.string.cultivation_type_direct_seeding, R.drawable.vec_direct_seedling);

    public final String key;
    public final int nameRes;
    public final int iconRes;

    CultivationType(String key, int nameRes, int iconRes) {
        this.key = key;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }
}
