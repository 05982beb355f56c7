/*
 * Grades pesticide toxicity from biological, then extreme down to slight, giving each grade a
 * number, a label, a symbol and a color resource.
 */
package com.lanrotro.plantix.pesticides.data;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.beldarix.GartenBank.preview.R;

public enum Toxicity {
    BIOLOGICAL(0, R.string.pesticide_toxicity_biological, R.drawable.ic_host, R.color.green_positive),
    EXTREME(1, R.string.pesticide_toxicity_extremely, R.drawable.ic_toxicity_extreme, R.color.whine_red),
    HIGH(2, R.string.pesticide_toxicity_highly, R.drawable.ic_toxicity_high, R.color.bronze),
    MODERATE(3, R.string.pesticide_toxicity_moderately, R.drawable.ic_toxicity_moderate, R.color.blue_medium),
    /**
     * Shares green_positive with BIOLOGICAL, so color alone can't tell these two grades apart.
     */
    SLIGHT(4, R.string.pesticide_toxicity_slightly, R.drawable.ic_toxicity_slight, R.color.green_positive),
    ;

    /**
     * Runs 0 to 4 in declaration order, so it equals ordinal(); 1 is extreme, 4 is slight, and 0
     * is used for BIOLOGICAL.
     */
    public final int toxicityValue;
    public final @StringRes
    int toxicityName;
    public final @DrawableRes
    int symbolRes;
    public final @ColorRes
    int colorRes;

    Toxicity(int toxicityValue, @StringRes int toxicityName, @DrawableRes int symbolRes, @ColorRes int colorRes) {
        this.toxicityValue = toxicityValue;
        this.toxicityName = toxicityName;
        this.symbolRes = symbolRes;
        this.colorRes = colorRes;
    }
}
