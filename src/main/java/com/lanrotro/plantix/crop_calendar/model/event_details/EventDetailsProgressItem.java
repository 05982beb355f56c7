/*
 * Data-free row of type Progress; any two such rows match as item and as content, so a diff never
 * flags its content as changed.
 */
package com.lanrotro.plantix.crop_calendar.model.event_details;

public class EventDetailsProgressItem implements EventDetailsItem {

    @Override
    public boolean isSameContent(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        // True in every case because there are no fields to compare.
        return true;
    }

    @Override
    public EventDetailsItemType getType() {
        return EventDetailsItemType.Progress;
    }

    @Override
    public boolean isSameItem(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        return EventDetailsItemType.Progress == other.getType();
    }
}
