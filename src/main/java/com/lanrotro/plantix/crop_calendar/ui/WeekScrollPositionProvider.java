/*
 * Scrolls the advisory list to the week header marked as the current week and reports completion
 * through the supplied runnable.
 */
package com.lanrotro.plantix.crop_calendar.ui;

import com.lanrotro.plantix.crop_calendar.model.CropAdvisoryItem;
import com.lanrotro.plantix.crop_calendar.model.WeekHeadItem;

import java.util.List;

public class WeekScrollPositionProvider implements AdvisoryScrollPositionProvider {
    public final Runnable onScrollDone;
    public final int scrollOffset;


    public WeekScrollPositionProvider(Runnable onScrollDone, int scrollOffset) {
        this.onScrollDone = onScrollDone;
        this.scrollOffset = scrollOffset;
    }

    @Override
    public int getScrollPixelOffset() {
        return scrollOffset;
    }

    @Override
    public int getTargetScrollPosition(List<CropAdvisoryItem> items) {
        for (CropAdvisoryItem adItem : items) {
            // Only the first current-week header counts; if none is marked, -1 makes the scroller
            // do nothing.
            if (adItem instanceof WeekHeadItem && ((WeekHeadItem) adItem).isCurrentWeek) {
                return items.indexOf(adItem);
            }
        }
        return -1;
    }

    @Override
    public void onScrollDone() {
        onScrollDone.run();
    }
}
