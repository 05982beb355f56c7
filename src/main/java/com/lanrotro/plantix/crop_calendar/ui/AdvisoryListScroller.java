/*
 * Smooth-scrolls an advisory RecyclerView to a position chosen by an
 * AdvisoryScrollPositionProvider. The scroll method asks the provider for the target index and a
 * pixel offset, then starts a Scroller on the layout manager. When that Scroller stops, it runs
 * the current ScrollStopListener's runnable, which calls back into the provider. Each new scroll
 * disconnects the previous listener, so only the latest scroll reports completion.
 */
package com.lanrotro.plantix.crop_calendar.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.plantix.crop_calendar.model.CropAdvisoryItem;

import java.util.List;

public class AdvisoryListScroller {

    @Nullable
    public Scroller scroller;

    public final Context context;
    public AdvisoryScrollPositionProvider advisoryScrollPositionProvider;
    @Nullable
    public ScrollStopListener scrollStopListener;

    public AdvisoryListScroller(Context context) {
        this.context = context;
    }

    public void scroll(List<CropAdvisoryItem> items, AdvisoryScrollPositionProvider advisoryScrollPositionProvider, @Nullable RecyclerView.LayoutManager layoutManager) {
        // With no layout manager yet, nothing is scrolled and the provider is not stored.
        if (layoutManager == null) return;

        this.advisoryScrollPositionProvider = advisoryScrollPositionProvider;

        int targetScrollPosition = advisoryScrollPositionProvider.getTargetScrollPosition(items);

        // -1 is the providers' "no matching item" result, so the list stays where it is.
        if (targetScrollPosition == -1) {
            return;
        }

        // Restarting a scroll to the same index would reset its animation, so a running scroll
        // toward the same index is left alone.
        if (scroller != null && scroller.isRunning() && scroller.getTargetPosition() == targetScrollPosition) {
            // same Scroller is still running
            return;
        }

        final int scrollOffset = advisoryScrollPositionProvider.getScrollPixelOffset();
        // The lambda reads the field rather than the parameter, so it calls whichever provider is
        // stored when the scroll stops.
        final Runnable onScrollStopped = () -> this.advisoryScrollPositionProvider.onScrollDone();

        // Detach the callback of the previous scroll so it no longer fires.
        if (scrollStopListener != null) {
            scrollStopListener.runnable = null;
        }
        scrollStopListener = new ScrollStopListener(onScrollStopped);

        // A fresh Scroller is needed for each scroll because each one carries its own offset and
        // listener.
        scroller = new Scroller(context, scrollOffset, scrollStopListener);
        scroller.setTargetPosition(targetScrollPosition);
        layoutManager.startSmoothScroll(scroller);
    }

    public static class Scroller extends LinearSmoothScroller {
        public final int scrollOffset;
        public final ScrollStopListener scrollStopListener;

        public Scroller(Context context, int scrollOffset, ScrollStopListener scrollStopListener) {
            super(context);
            this.scrollOffset = scrollOffset;
            this.scrollStopListener = scrollStopListener;
        }

        @Override
        public int getVerticalSnapPreference() {
            // Vertical targets align their top edge with the top of the list.
            return SNAP_TO_START;
        }

        @Override
        public int calculateDyToMakeVisible(View view, int snapPreference) {
            // The provider's offset is added on top of the snap-to-start distance, so the target
            // comes to rest shifted by scrollOffset pixels from the top.
            return super.calculateDyToMakeVisible(view, snapPreference) + scrollOffset;
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // This gives the time per pixel in milliseconds, scaled by screen density: at 420 dpi,
            // 45 / 420 ≈ 0.107 ms, so 1000 px takes about 107 ms.
            return 45f / displayMetrics.densityDpi;
        }

        @Override
        public void onStop() {
            super.onStop();
            // The runnable is null once a newer scroll has replaced this listener, so a cancelled
            // scroll stays silent.
            if (scrollStopListener.runnable != null) {
                scrollStopListener.runnable.run();
            }
        }
    }

    public static class ScrollStopListener {
        /**
         * Mutable so a superseded scroll can be disconnected without touching its Scroller.
         */
        public Runnable runnable;

        public ScrollStopListener(Runnable onSmoothScrollFinished) {
            this.runnable = onSmoothScrollFinished;
        }
    }
}
