/*
 * Immutable pair of a crop and a flag marking it as the focus crop.
 */
package com.lanrotro.plantix.library.model;

import com.lanrotro.plantix.library.Hosts;

public class SelectableCrop {
    public final Hosts crop;
    public final boolean isFocusCrop;

    public SelectableCrop(Hosts crop, boolean isFocusCrop) {
        this.isFocusCrop = isFocusCrop;
        this.crop = crop;
    }
}
