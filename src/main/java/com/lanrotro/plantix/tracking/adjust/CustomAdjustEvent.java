/*
 * Maps each tracked event to two event token strings, one for production and one for preview;
 * three constants have no preview token.
 */
package com.lanrotro.plantix.tracking.adjust;

public enum CustomAdjustEvent {
    DEBUG("u9hrm5", null),
    COMMUNITY_CREATE_POST("h0rcb0", "uxrnor"),
    DIAGNOSIS_IMAGE_TAKEN("1amk7k", "preyx2"),
    DIAGNOSIS_DETECT_CROP_OR_DISEASE("832cp1", "9zov3n"),
    BOARDING_SELECT_CROP("f832zt","i3sjta"),
    ADVISORY_OPEN_EVENT("dho4iq", "t12pre"),
    BOARDING_ACCEPT_SELECTION("5u3k1b", null),
    USER_SEGMENTATION_FARMER("yc0fr7", null);

    public final String adjustEventTokenPreview;

    public final String adjustEventTokenProduction;

    /**
     * Arguments arrive production first and preview second, the reverse of the field order, so the
     * first string in each constant is the production token.
     */
    CustomAdjustEvent(String adjustEventTokenProduction, String adjustEventTokenPreview) {
        this.adjustEventTokenProduction = adjustEventTokenProduction;
        this.adjustEventTokenPreview = adjustEventTokenPreview;
    }
}
