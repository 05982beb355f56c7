/*
 * Stateless list row for the fertilizer-calculator button, compared in list diffs only by its
 * class and type because it carries no data.
 */
package com.lanrotro.plantix.crop_calendar.model.event_details;

public class EventDetailsCalculationItem implements EventDetailsItem {

    @Override
    public boolean isSameContent(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        return other instanceof EventDetailsCalculationItem;
    }

    @Override
    public EventDetailsItemType getType() {
        return EventDetailsItemType.FertilizerCalcBtn;
    }

    @Override
    public boolean isSameItem(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        // Matches any item whose type is FertilizerCalcBtn, not only this class; a null argument
        // throws NullPointerException on getType.
        return other.getType().equals(EventDetailsItemType.FertilizerCalcBtn);
    }
}
