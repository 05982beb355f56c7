/*
 * Names the pesticide product categories, each with a string key and a label string resource, and
 * maps a key back to its category.
 */
package com.lanrotro.plantix.pesticides.data;

import androidx.annotation.StringRes;

import com.beldarix.GartenBank.preview.R;

public enum ProductType {
    FUNGICIDE("fungicide", R.string.pesticide_fungicide),
    INSECTICIDE("insecticide", R.string.pesticide_insecticide),
    NEMATICIDE("nematicide", R.string.pesticide_nematicide),
    MITICIDE("miticide", R.string.pesticide_miticide),
    HERBICIDE("herbicide", R.string.pesticide_herbicide),
    BACTERICIDE("bactericide", R.string.pesticide_bactericide),
    ;
    public final String key;
    public final @StringRes
    int name;

    ProductType(String key, @StringRes int name) {
        this.key = key;
        this.name = name;
    }

    /**
     * Case-sensitive scan of all six entries; an unknown or null key throws
     * IllegalArgumentException with the key in the message.
     */
    public static ProductType byKey(String key) {
        for (ProductType type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }

        throw new IllegalArgumentException("No case found for key == " + key);
    }
}
