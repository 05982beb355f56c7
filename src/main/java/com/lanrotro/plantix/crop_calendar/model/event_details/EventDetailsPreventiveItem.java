package com.lanrotro.plantix.crop_calendar.model.event_details;

import com.lanrotro.plantix.util.PathogenImageHolder;

import java.util.List;

public class EventDetailsPreventiveItem implements EventDetailsItem {

    public final List<PathogenImageHolder> preventivePathogenImages;

    public EventDetailsPreventiveItem(List<PathogenImageHolder> preventivePathogenImages) {
        this.preventivePathogenImages = preventivePathogenImages;
    }

    /**
     * Always reports equal content, so a changed image list on an existing row is not flagged by
     * the diff.
     */
    @Override
    public boolean isSameContent(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        return true;
    }

    @Override
    public EventDetailsItemType getType() {
        return EventDetailsItemType.PathogenImages;
    }

    @Override
    public boolean isSameItem(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        return other.getType().equals(EventDetailsItemType.PathogenImages);
    }
}
