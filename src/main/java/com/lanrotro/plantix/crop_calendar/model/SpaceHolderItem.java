/*
 * Filler entry whose type and span are set by the caller. Fillers of equal content type count as
 * the same item, but content never matches, so every comparison reports a change.
 */
package com.lanrotro.plantix.crop_calendar.model;

public class SpaceHolderItem implements CropAdvisoryItem {
    public final int contentType;
    public final int spanCount;
    public final Integer cropLightColorRes;

    /**
     * This constructor leaves cropLightColorRes null, while the other takes it explicitly.
     */
    public SpaceHolderItem(int contentType, int spanCount) {
        this.contentType = contentType;
        this.spanCount = spanCount;
        this.cropLightColorRes = null;
    }

    public SpaceHolderItem(int contentType, int spanCount, Integer cropLightColorRes) {
        this.contentType = contentType;
        this.spanCount = spanCount;
        this.cropLightColorRes = cropLightColorRes;
    }

    @Override
    public int getContentType() {
        return contentType;
    }

    @Override
    public int getSpanCount() {
        return spanCount;
    }

    @Override
    public boolean isSameItem(CropAdvisoryItem other) {
        // spanCount and color are ignored, so fillers of type 4 with spans 3 and 6 count as the
        // same item.
        return other instanceof SpaceHolderItem && other.getContentType() == contentType;
    }

    @Override
    public boolean isSameContent(CropAdvisoryItem other) {
        return false;
    }
}
