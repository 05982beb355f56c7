/*
 * List entry wrapping one event and identified by its id. Only isInCurrentWeek counts as content,
 * so a change in color resource or uiPosition alone goes unseen by isSameContent.
 */
package com.lanrotro.plantix.crop_calendar.model;

import com.lanrotro.plantix.domain.CropAdvisoryEventMinimal;

public class EventItem implements CropAdvisoryItem {

    public final CropAdvisoryEventMinimal event;
    public final boolean isInCurrentWeek;
    public final int cropLightColorRes;
    public final int uiPosition;

    public EventItem(CropAdvisoryEventMinimal event, int uiPosition, boolean isInCurrentWeek, int cropLightColorRes) {
        this.event = event;
        this.uiPosition = uiPosition;
        this.isInCurrentWeek = isInCurrentWeek;
        this.cropLightColorRes = cropLightColorRes;
    }

    @Override
    public int getSpanCount() {
        // A uiPosition of 2 gives span 6, and every other value, including 0 or negatives, gives
        // 3.
        return uiPosition == 2 ? 6 : 3;
    }

    @Override
    public boolean isSameItem(CropAdvisoryItem other) {
        return other instanceof EventItem && event.getId() == ((EventItem) other).event.getId();
    }

    @Override
    public boolean isSameContent(CropAdvisoryItem other) {
        // Two items with the same event id but different isInCurrentWeek are the same item with
        // changed content.
        return other instanceof EventItem && isInCurrentWeek == ((EventItem) other).isInCurrentWeek;
    }


    @Override
    public int getContentType() {
        return 4;
    }

}
