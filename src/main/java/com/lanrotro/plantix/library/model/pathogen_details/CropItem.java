/*
 * One-span detail entry for a crop, tagged with the content type of the section it belongs to.
 */
package com.lanrotro.plantix.library.model.pathogen_details;

import androidx.annotation.Nullable;

import com.lanrotro.plantix.library.Hosts;

import java.util.Collection;
import java.util.Collections;

public class CropItem implements PathogenDetailItem {

    public final ContentType contentType;
    public final Hosts crop;

    public CropItem(ContentType contentType, Hosts crop) {
        this.contentType = contentType;
        this.crop = crop;
    }

    @Override
    public int getSpanCount() {
        // One span, where the other detail entries shown take three.
        return 1;
    }

    @Override
    public boolean isSameItem(PathogenDetailItem item) {
        // Matches by crop reference only. contentType is not compared, and isSameContent always
        // reports equal content.
        return item instanceof CropItem && crop == ((CropItem) item).crop;
    }

    @Override
    public boolean isSameContent(PathogenDetailItem item) {
        return true;
    }

    @Nullable
    @Override
    public Collection<Integer> generatePayloadFor(PathogenDetailItem pathogenDetailItem) {
        return Collections.emptyList();
    }
}
