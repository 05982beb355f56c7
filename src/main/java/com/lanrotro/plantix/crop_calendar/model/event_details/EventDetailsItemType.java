/*
 * Kinds of event-detail rows, each with an order value; COMPARATOR sorts kinds by that value.
 */
package com.lanrotro.plantix.crop_calendar.model.event_details;

import java.util.Comparator;

public enum EventDetailsItemType {
    Progress(-3),
    Retry(-2),
    NoContent(-1),
    Nutshell(0),
    Images(1),
    /**
     * Shares order 1 with Images, so COMPARATOR ranks the two as equal.
     */
    PathogenImages(1),
    Description(2),
    PathogenLearnMore(3),
    StepCount(4),
    StepItem(5),
    ShowAllTasksItem(6),
    FertilizerCalcBtn(7);

    public static final Comparator<EventDetailsItemType> COMPARATOR = (o1, o2) -> Integer.compare(o1.order, o2.order);

    public final int order;

    EventDetailsItemType(int order) {
        this.order = order;
    }
}
