/*
 * Pairs each safety pictogram drawable with the string resource that describes it. Entries carry
 * no key and have no lookup, so callers refer to them by constant.
 */
package com.lanrotro.plantix.pesticides.data;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.beldarix.GartenBank.preview.R;

public enum PictogramDescription {
    HARMFUL_TO_ANIMALS(R.drawable.ic_pictogram_harmful_animals, R.string.pesticide_pictogram_harmful_animals),
    HARMFUL_TO_FISH(R.drawable.ic_pictogram_harmful_fish, R.string.pesticide_pictogram_harmful_fish),
    KEEP_LOCKED(R.drawable.ic_pictogram_keep_locked, R.string.pesticide_pictogram_keep_locked),
    PROTECT_EYES(R.drawable.ic_pictogram_protect_eye, R.string.pesticide_pictogram_protect_eyes),
    PROTECT_FEET(R.drawable.ic_pictogram_protect_feet, R.string.pesticide_pictogram_protect_feet),
    PROTECT_HANDS(R.drawable.ic_pictogram_protect_hands, R.string.pesticide_pictogram_protect_hands),
    PROTECT_NOSE_MOUTH(R.drawable.ic_pictogram_protect_nose_mouth, R.string.pesticide_pictogram_protect_nose_mouth),
    WEAR_RESPIRATOR(R.drawable.ic_pictogram_wear_respirator, R.string.pesticide_pictogram_wear_respirator),
    WASH_AFTER_USE(R.drawable.ic_pictogram_wash, R.string.pesticide_pictogram_wash),
    ;

    /**
     * Drawable resource shown as the pictogram itself.
     */
    public final @DrawableRes
    int pictogramRes;
    /**
     * String resource with the matching description; both ids of one entry belong to the same
     * pictogram.
     */
    public final @StringRes
    int descriptionRes;

    /**
     * Both resource ids are fixed per constant and never change after construction.
     */
    PictogramDescription(@DrawableRes int pictogramRes, @StringRes int descriptionRes) {
        this.pictogramRes = pictogramRes;
        this.descriptionRes = descriptionRes;
    }
}
