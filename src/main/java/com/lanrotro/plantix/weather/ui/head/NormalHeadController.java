/*
 * Drives the full-size, collapsing weather head. The head background starts transparent, and both
 * scroll hooks return true, so the base class shrinks the head and moves the image with every
 * scroll. initTodayHead loads the day's sky illustration asynchronously. Once it has loaded,
 * FixImageHeightRunnable reads the head and cut bounds from the WeatherUiRoot, sets the maximum
 * head height and pads the container. It then shows the image and runs the caller's initDone. A
 * tap counts as handled only when it falls within the head background's measured height.
 */
package com.lanrotro.plantix.weather.ui.head;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.ui.util.AsyncVectorImageLoader;
import com.lanrotro.plantix.weather.data.NowWeatherIllustration;
import com.lanrotro.plantix.weather.data.SkyState;
import com.lanrotro.plantix.weather.data.WeatherDayDataSet;
import com.lanrotro.plantix.weather.ui.TapResponsiveNestedScrollView;
import com.lanrotro.plantix.weather.ui.WeatherHeadView;

public class NormalHeadController extends WeatherHeadController {
    private final static PLogger LOG = PLogger.forClass(NormalHeadController.class);
    private final ViewGroup container;

    public NormalHeadController(View headView, ViewGroup contentContainer) {
        super(headView);
        this.container = contentContainer;
        // Starts transparent; innerUpdateHeadHeight raises the alpha toward 255 as the head
        // collapses.
        weatherHeadView.getBackground().setAlpha(0);
    }


    @Override
    protected boolean onScrolled(float transition, int scrolledY) {
        return true;
    }

    @Override
    protected boolean scrollImage(int scrolledY) {
        return true;
    }

    @Override
    public boolean onAreaTapped(TapResponsiveNestedScrollView view, float xWithScrollOffset, float yWithScrollOffset) {
        final int height = headViewBackground.getMeasuredHeight();
        // The y value includes the scroll offset, so it is compared in content coordinates. For
        // example, with a background height of 600, a tap at y 650 is not touched and is passed
        // on.
        final boolean isTouched = yWithScrollOffset < height;
        if(isTouched) {
            LOG.d("Touch!");
        }
        return isTouched;
    }

    @Override
    public void initTodayHead(WeatherDayDataSet todayWeather, WeatherHeadView.ClockRangeHolder holder, final Runnable initDone) {
        super.initTodayHead(todayWeather, holder, initDone);
        SkyState sykState = todayWeather.getDaySkyState();
        NowWeatherIllustration weatherIllustration = NowWeatherIllustration.mapToSykState(sykState);
        LOG.d("Loaded weather Illustration: " + weatherIllustration);
        AsyncVectorImageLoader.load(weatherIllustration.imageRes, headImg.getResources(), headImg.getContext().getTheme(), new AsyncVectorImageLoader.Callback() {
            @Override
            public void onImageLoaded(final Drawable drawable) {
                // The drawable is not applied here; sizing and display are deferred to a runnable
                // posted on the image view.
                headImg.post(new FixImageHeightRunnable(initDone, drawable));
            }

            // On failure nothing happens, so initDone is not run and the maximum height stays
            // unset.
            @Override
            public void onImageLoadFailed() {
            }
        });
        // A value of 1 matches an unscrolled head, because innerUpdateHeadHeight passes 1 minus
        // the transition, and the transition is 0 at scroll 0.
        weatherHeadView.post(new Runnable() {
            @Override
            public void run() {
                weatherHeadView.setViewTransition(1f);
            }
        });
    }

    /**
     * Sizes the head from the UI root's bounds once the image is ready, then shows the image and
     * signals completion. getWeatherUi must already have been set when this runs.
     */
    private class FixImageHeightRunnable implements Runnable {
        private final Runnable callback;
        private final Drawable loadedDrawable;

        public FixImageHeightRunnable(Runnable callback, Drawable loadedDrawable) {
            this.callback = callback;
            this.loadedDrawable = loadedDrawable;
        }

        @Override
        public void run() {
            final Rect diff = getWeatherUi().getHeadBounds();
            final int headHeight = diff.height();
            headImg.getLayoutParams().height = headHeight;
            setMaxHeightContent(headHeight);
            final int restScrollRange = getWeatherUi().getCutBounds().height();
            // This is the scroll distance over which the head shrinks from its maximum to its
            // minimum height.
            final int diffHeadHeight = (int) (getMaxHeightContent() - getMinHeightContent());
            // The guard means the padding, image and callback are applied only when the top
            // padding differs from the new head height. A repeated run with the same height does
            // nothing, and the callback does not run again.
            if(container.getPaddingTop() != headHeight) {
                LOG.d("fill up with diff[" + diffHeadHeight + "] restScrollRange[" + restScrollRange + "] fillUp[" + Math.abs(diffHeadHeight - restScrollRange) + "]");
                // The bottom padding fills the gap between the collapse distance and the remaining
                // scroll range. For example, with a head of 600, a minimum of 200 and a cut height
                // of 250, the difference is 400 and the bottom padding is 150.
                container.setPadding(container.getPaddingLeft(), headHeight, container.getPaddingRight(), Math.abs(diffHeadHeight - restScrollRange));
                weatherHeadView.getLayoutParams().height = headHeight;
                weatherHeadView.requestLayout();
                headImg.setImageDrawable(loadedDrawable);
                callback.run();
            }
        }
    }
}
