/*
 * One selectable crop row: a crop plus a mutable selection flag, which is the only thing the
 * adapter's diff compares for crop contents.
 */
package com.lanrotro.plantix.forum.post.filter.model;

import com.lanrotro.plantix.library.Hosts;

public class CropModel implements CropSelectionModel {

    public final Hosts crop;
    public boolean isSelected;

    public CropModel(Hosts crop, boolean isSelected) {
        this.crop = crop;
        this.isSelected = isSelected;
    }

    @Override
    public CropSelectionModelType getType() {
        return CropSelectionModelType.CROP;
    }

    @Override
    public int spanCount() {
        return 1;
    }
}
