/*
 * Corrects a sticky header's translation once, after the next layout pass, when the positioner's
 * header offset has changed. It records the offset at construction. If the current header is then
 * translated upward or leftward, it shifts the header by the difference so the header keeps its
 * place relative to the new offset.
 */
package com.lanrotro.plantix.ui.recyclerview.stickyheaders;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class HeaderOffsetListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View view;
    private final StickyHeaderPositioner positioner;
    private int previous;

    HeaderOffsetListener(@NonNull StickyHeaderPositioner positioner, @NonNull View view) {
        this.positioner = positioner;
        this.view = view;
        previous = positioner.headerOffset();
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the correction runs for one layout pass only.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        if(positioner.currentHeader == null)
            return;

        final int offset = positioner.headerOffset();
        final View header = positioner.currentHeader;
        final boolean isVertical = positioner.orientation == RecyclerView.VERTICAL;
        final boolean isUpward = header != null && (isVertical ? header.getTranslationY() < 0 : header.getTranslationX() < 0);
        if(isUpward && previous != offset) {
            // Example: previous 0, new offset 20 and translationY -30 give offsetDiff -20 and
            // translationY -50.
            final int offsetDiff = previous - offset;
            if(header != null) {
                if(isVertical)
                    header.setTranslationY(header.getTranslationY() + offsetDiff);
                else header.setTranslationX(header.getTranslationX() + offsetDiff);
            }
        }
    }
}
