/*
 * Section header row holding a string resource id; the adapter treats two headers as the same row
 * only when these ids are equal.
 */
package com.lanrotro.plantix.forum.post.filter.model;

import androidx.annotation.StringRes;

public class CropSelectionHeader implements CropSelectionModel {

    @StringRes
    public final int text;

    public CropSelectionHeader(@StringRes int text) {
        this.text = text;
    }

    @Override
    public CropSelectionModelType getType() {
        return CropSelectionModelType.HEADER;
    }

    @Override
    public int spanCount() {
        return 3;
    }
}
