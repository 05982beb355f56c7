/*
 * Row of type PathogenLearnMore holding a pathogen id. Diffs treat any row of that type as the
 * same item and compare content by id. equals and hashCode ignore the id.
 */
package com.lanrotro.plantix.crop_calendar.model.event_details;

import java.util.Objects;

public class EventDetailsPathogenItem implements EventDetailsItem {
    public final int pathogenId;

    public EventDetailsPathogenItem(int pathogenId) {
        this.pathogenId = pathogenId;
    }

    @Override
    public boolean isSameContent(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        return other instanceof EventDetailsPathogenItem && pathogenId == (((EventDetailsPathogenItem) other).pathogenId);
    }

    @Override
    public EventDetailsItemType getType() {
        return EventDetailsItemType.PathogenLearnMore;
    }

    @Override
    public boolean isSameItem(Object o) {
        EventDetailsItem other = (EventDetailsItem) o;
        return EventDetailsItemType.PathogenLearnMore.equals(other.getType());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || EventDetailsPathogenItem.class != obj.getClass()) return false;
        EventDetailsItem that = (EventDetailsItem) obj;
        // The exact-class check above already fixes the type, so every two instances are equal
        // regardless of pathogenId; for example, ids 5 and 9 compare equal.
        return Objects.equals(EventDetailsItemType.PathogenLearnMore, that.getType());
    }

    @Override
    public int hashCode() {
        // Constant hash, consistent with equals treating all instances alike.
        return Objects.hash(EventDetailsItemType.PathogenLearnMore);
    }
}
