/*
 * Stateless entry with a fixed type of 8 and span of 6; any two instances count as the same item
 * with the same content.
 */
package com.lanrotro.plantix.crop_calendar.model;

public class ProgressItem implements CropAdvisoryItem {

    @Override
    public int getSpanCount() {
        return 6;
    }

    @Override
    public int getContentType() {
        return 8;
    }

    @Override
    public boolean isSameItem(CropAdvisoryItem other) {
        return other instanceof ProgressItem;
    }

    @Override
    public boolean isSameContent(CropAdvisoryItem other) {
        return true;
    }
}
