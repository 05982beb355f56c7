/*
 * Common type for event-detail rows: each supplies diff comparisons through DiffComparable plus a
 * getType tag.
 */
package com.lanrotro.plantix.crop_calendar.model.event_details;

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback;

public interface EventDetailsItem extends SimpleDiffCallback.DiffComparable<EventDetailsItem> {

    EventDetailsItemType getType();
}
