/*
 * Header entry of type STAGE, carrying the crop stage it introduces.
 */
package com.lanrotro.plantix.library.model;

import com.lanrotro.plantix.crop_calendar.data.CropStage;

public class PathogensStageHeader implements PathogensItem {

    public final CropStage cropStage;

    public PathogensStageHeader(CropStage cropStage) {
        this.cropStage = cropStage;
    }

    @Override
    public boolean isSameItem(PathogensItem item) {
        // Any two headers count as the same item. The stage is compared only in isSameContent
        // below.
        return item instanceof PathogensStageHeader;
    }

    @Override
    public boolean isSameContent(PathogensItem item) {
        return item instanceof PathogensStageHeader && cropStage.equals(((PathogensStageHeader) item).cropStage);
    }

    @Override
    public PathogensItemType getItemType() {
        return PathogensItemType.STAGE;
    }
}
