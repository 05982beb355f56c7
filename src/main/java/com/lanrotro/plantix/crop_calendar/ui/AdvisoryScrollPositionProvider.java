/*
 * Chooses where AdvisoryListScroller scrolls, with what pixel offset, and what runs once the
 * scroll stops.
 */
package com.lanrotro.plantix.crop_calendar.ui;

import com.lanrotro.plantix.crop_calendar.model.CropAdvisoryItem;

import java.util.List;

public interface AdvisoryScrollPositionProvider {
    int getScrollPixelOffset();

    int getTargetScrollPosition(List<CropAdvisoryItem> items);

    void onScrollDone();
}
