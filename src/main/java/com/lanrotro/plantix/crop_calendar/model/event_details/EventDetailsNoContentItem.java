/*
 * Data-free row of type NoContent; any two such rows count as the same item with the same content.
 */
package com.lanrotro.plantix.crop_calendar.model.event_details;

public class EventDetailsNoContentItem implements EventDetailsItem {

    @Override
    public boolean isSameContent(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        // Always true because there are no fields to compare; the cast above still rejects a
        // non-EventDetailsItem argument.
        return true;
    }

    @Override
    public EventDetailsItemType getType() {
        return EventDetailsItemType.NoContent;
    }

    @Override
    public boolean isSameItem(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        return EventDetailsItemType.NoContent == other.getType();
    }
}
