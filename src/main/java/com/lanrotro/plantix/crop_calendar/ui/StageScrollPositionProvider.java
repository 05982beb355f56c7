/*
 * Scrolls to a fixed, already-known position, ignoring the list contents, and reports completion
 * through the supplied runnable.
 */
package com.lanrotro.plantix.crop_calendar.ui;

import com.lanrotro.plantix.crop_calendar.model.CropAdvisoryItem;

import java.util.List;

public class StageScrollPositionProvider implements AdvisoryScrollPositionProvider {
    public final int targetPosition;
    public final Runnable onScrollDone;
    public final int scrollOffset;


    public StageScrollPositionProvider(int targetPosition, Runnable onScrollDone, int scrollOffset) {
        this.targetPosition = targetPosition;
        this.onScrollDone = onScrollDone;
        this.scrollOffset = scrollOffset;
    }

    @Override
    public int getScrollPixelOffset() {
        // Position 0 gets no offset, so the first item sits flush at the top. Any other position
        // uses the negated offset, shifting it the opposite way from the positive offsets the
        // other providers return.
        return targetPosition == 0 ? 0 : -scrollOffset;
    }

    @Override
    public int getTargetScrollPosition(List<CropAdvisoryItem> items) {
        return targetPosition;
    }

    @Override
    public void onScrollDone() {
        onScrollDone.run();
    }
}
