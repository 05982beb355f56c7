/*
 * Re-checks sticky header positions once, after the next layout pass, as long as the positioner
 * still has a current header. It requests a new layout of the positioner's recycler parent, then
 * passes the integer-keyed view map it was built with to checkHeaderPositions.
 */
package com.lanrotro.plantix.ui.recyclerview.stickyheaders;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import java.util.Map;

class HeaderPositionsListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View view;
    private final StickyHeaderPositioner positioner;
    private final Map<Integer, View> visibleHeaders;

    HeaderPositionsListener(@NonNull StickyHeaderPositioner positioner, @NonNull View view, @NonNull Map<Integer, View> visibleHeaders) {
        this.positioner = positioner;
        this.view = view;
        this.visibleHeaders = visibleHeaders;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so this runs once per registration.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        if(positioner.currentHeader == null)
            return;

        positioner.getRecyclerParent().requestLayout();
        positioner.checkHeaderPositions(visibleHeaders);
    }
}
