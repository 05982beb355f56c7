/*
 * Row holding a step count. Any StepCount-typed row is the same item, and content differs only
 * when the count differs; for example, 3 versus 4 gives a content change.
 */
package com.lanrotro.plantix.crop_calendar.model.event_details;

public class EventDetailsStepsCountItem implements EventDetailsItem {

    public final int count;

    public EventDetailsStepsCountItem(int count) {
        this.count = count;
    }

    @Override
    public boolean isSameContent(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        // Plain int comparison, so no null case arises here.
        return other instanceof EventDetailsStepsCountItem && count == ((EventDetailsStepsCountItem) other).count;
    }

    @Override
    public EventDetailsItemType getType() {
        return EventDetailsItemType.StepCount;
    }

    @Override
    public boolean isSameItem(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        return EventDetailsItemType.StepCount.equals(other.getType());
    }
}
