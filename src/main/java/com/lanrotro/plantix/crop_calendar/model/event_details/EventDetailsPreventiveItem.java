package com.lanrotro.plantix.crop_calendar.model.event_details;

import com.lanrotro.plantix.util.PathogenImageHolder;

import java.util.List;
import java.util.Objects;

public class EventDetailsPreventiveItem implements EventDetailsItem {

    public final List<PathogenImageHolder> preventivePathogenImages;

    public EventDetailsPreventiveItem(List<PathogenImageHolder> preventivePathogenImages) {
        this.preventivePathogenImages = preventivePathogenImages;
    }

    /**
     * Reports equal content only when the image lists match, so a changed image list on an
     * existing row is flagged by the diff.
     */
    @Override
    public boolean isSameContent(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        return other instanceof EventDetailsPreventiveItem
                && Objects.equals(preventivePathogenImages, ((EventDetailsPreventiveItem) other).preventivePathogenImages);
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
