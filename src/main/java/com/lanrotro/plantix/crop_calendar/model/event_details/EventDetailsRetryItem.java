/*
 * Data-free row of type Retry. It matches any Retry-typed row as the same item, and its content
 * always matches because there is nothing to compare.
 */
package com.lanrotro.plantix.crop_calendar.model.event_details;

public class EventDetailsRetryItem implements EventDetailsItem {
    @Override
    public boolean isSameContent(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        return true;
    }

    @Override
    public EventDetailsItemType getType() {
        return EventDetailsItemType.Retry;
    }

    @Override
    public boolean isSameItem(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        return EventDetailsItemType.Retry == other.getType();
    }
}
