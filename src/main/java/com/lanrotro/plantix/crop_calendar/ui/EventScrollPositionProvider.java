/*
 * Finds where the list should scroll to bring one event into view. It matches a week header or
 * preventive header whose id set holds the event, or the event item itself, and reports completion
 * through the supplied runnable.
 */
package com.lanrotro.plantix.crop_calendar.ui;

import com.lanrotro.plantix.crop_calendar.model.CropAdvisoryItem;
import com.lanrotro.plantix.crop_calendar.model.EventItem;
import com.lanrotro.plantix.crop_calendar.model.PreventiveHeadItem;
import com.lanrotro.plantix.crop_calendar.model.WeekHeadItem;

import java.util.List;

public class EventScrollPositionProvider implements AdvisoryScrollPositionProvider {
    public final int eventId;
    public final Runnable onScrollDone;
    public final int scrollOffset;

    public EventScrollPositionProvider(int eventId, Runnable onScrollDone, int scrollOffset) {
        this.eventId = eventId;
        this.onScrollDone = onScrollDone;
        this.scrollOffset = scrollOffset;
    }

    @Override
    public int getScrollPixelOffset() {
        return scrollOffset;
    }

    @Override
    public int getTargetScrollPosition(List<CropAdvisoryItem> items) {
        // Whichever of the three matching kinds comes first in list order wins; for example, a
        // week header placed above its event item is chosen over the item.
        for (CropAdvisoryItem adItem : items) {
            if (adItem instanceof WeekHeadItem && ((WeekHeadItem) adItem).weekEventIds.contains(eventId)) {
                // indexOf scans the list again from the start to turn the matched item back into
                // its position.
                return items.indexOf(adItem);
            } else if (adItem instanceof EventItem && ((EventItem) adItem).event.getId() == eventId) {
                return items.indexOf(adItem);
            } else if (adItem instanceof PreventiveHeadItem && ((PreventiveHeadItem) adItem).eventIds.contains(eventId)) {
                return items.indexOf(adItem);
            }
        }
        // -1 tells AdvisoryListScroller to skip scrolling when the event is in no item.
        return -1;
    }

    @Override
    public void onScrollDone() {
        onScrollDone.run();
    }
}
