/*
 * List entry of type MORE, tied to one crop stage.
 */
package com.lanrotro.plantix.library.model;

import com.lanrotro.plantix.crop_calendar.data.CropStage;

public class MorePathogensItem implements PathogensItem {
    public final CropStage forStage;

    public MorePathogensItem(CropStage forStage) {
        this.forStage = forStage;
    }

    @Override
    public boolean isSameItem(PathogensItem item) {
        if (item instanceof MorePathogensItem) {
            // Identity is the stage: two MORE entries match only when their forStage values are
            // equal.
            return forStage.equals(((MorePathogensItem) item).forStage);
        }
        return false;
    }

    @Override
    public boolean isSameContent(PathogensItem item) {
        // Content never differs, so once identity matches nothing else is compared.
        return true;
    }

    @Override
    public PathogensItemType getItemType() {
        return PathogensItemType.MORE;
    }
}
