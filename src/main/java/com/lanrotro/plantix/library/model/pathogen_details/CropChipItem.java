/*
 * Full-width (three-span) detail entry that shows one crop as a chip. Its flags tell whether the
 * crop may be changed and whether the chip reacts to clicks.
 */
package com.lanrotro.plantix.library.model.pathogen_details;

import androidx.annotation.Nullable;

import com.lanrotro.plantix.library.Hosts;

import java.util.Collection;
import java.util.Collections;

public class CropChipItem implements PathogenDetailItem {

    public final Hosts crop;
    public final boolean isCropChangeable;
    public final boolean isClickable;

    public CropChipItem(Hosts crop, boolean isCropChangeable, boolean isClickable) {
        this.crop = crop;
        this.isCropChangeable = isCropChangeable;
        this.isClickable = isClickable;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public boolean isSameItem(PathogenDetailItem item) {
        // Identity uses reference equality on crop, so only the very same Hosts instance matches.
        return item instanceof CropChipItem && crop == ((CropChipItem) item).crop;
    }

    @Override
    public boolean isSameContent(PathogenDetailItem item) {
        // Content compares only the two flags, since the crop was already matched in isSameItem.
        return item instanceof CropChipItem
                && isCropChangeable == ((CropChipItem) item).isCropChangeable
                && isClickable == ((CropChipItem) item).isClickable;
    }

    @Nullable
    @Override
    public Collection<Integer> generatePayloadFor(PathogenDetailItem pathogenDetailItem) {
        return Collections.emptyList();
    }
}
