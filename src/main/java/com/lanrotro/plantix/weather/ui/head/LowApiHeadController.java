/*
 * Keeps the weather head fixed at its minimum height instead of letting it shrink with scrolling.
 * On construction it pads the content container's top by that minimum height, sizes the head text
 * view and background to match, and shows the shadow fully. Because this class overrides neither
 * scroll hook, the inherited defaults both return false, so scrolling never resizes the head or
 * moves the image.
 */
package com.lanrotro.plantix.weather.ui.head;

import android.view.View;

import com.lanrotro.plantix.weather.ui.TapResponsiveNestedScrollView;

public class LowApiHeadController extends WeatherHeadController {

    public LowApiHeadController(View headView, View contentContainer) {
        super(headView);
        init(contentContainer);
    }

    private void init(View contentContainer) {
        final int minHeightContent = getMinHeightContent();
        contentContainer.setPadding(contentContainer.getPaddingLeft(), minHeightContent,
                contentContainer.getPaddingRight(), contentContainer.getPaddingBottom());
        weatherHeadView.getLayoutParams().height = minHeightContent;
        weatherHeadView.requestLayout();
        headViewBackground.getLayoutParams().height = minHeightContent;
        headViewBackground.requestLayout();
        weatherHeadShadow.setAlpha(1f);
        // Queued on the head view so the transition is applied only after the current work on that
        // view's thread has run.
        weatherHeadView.post(new Runnable() {
            @Override
            public void run() {
                weatherHeadView.setViewTransition(0f);
            }
        });
    }

    /**
     * Taps on the head are never consumed here, so every tap goes on to other handling.
     */
    @Override
    public boolean onAreaTapped(TapResponsiveNestedScrollView view, float xWithScrollOffset, float yWithScrollOffset) {
        return false;
    }
}
