/*
 * Crop actions shown on the home screen, each pairing a label string resource with an icon
 * drawable resource.
 */
package com.lanrotro.plantix.home.ui;

import com.beldarix.GartenBank.preview.R;

public enum HomeCropAction {
    FERTILIZER_CALCULATOR(R.string.home_crop_action_calculator, R.drawable.ic_crop_action_fertilizer),
    PATHOGENS(R.string.home_crop_action_pathogens, R.drawable.ic_crop_action_library),
    /**
     * The advisory label reuses the crop guide notification channel group name.
     */
    ADVISORY(R.string.notify_channel_group_name_crop_guide, R.drawable.ic_crop_action_advisory);

    /**
     * String resource id for the label; this field is separate from the enum's built-in name()
     * method.
     */
    public final int name;
    public final int icon;

    HomeCropAction(int name, int icon) {
        this.name = name;
        this.icon = icon;
    }
}
