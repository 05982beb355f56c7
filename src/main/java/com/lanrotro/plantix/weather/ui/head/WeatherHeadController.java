/*
 * Base controller for the weather screen's head. It finds the head's views, reads the minimum head
 * height from a dimension, and takes its maximum height from a subclass. onScroll maps the scroll
 * position to a transition from 0 to 1 and reports it to the listener. Past the background's
 * measured height it stops; otherwise it asks the onScrolled and scrollImage hooks whether to
 * resize the head and move the background image. onAreaTapped from the tap listener is left to
 * subclasses.
 */
package com.lanrotro.plantix.weather.ui.head;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.weather.data.WeatherDayDataSet;
import com.lanrotro.plantix.weather.ui.TapResponsiveNestedScrollView;
import com.lanrotro.plantix.weather.ui.WeatherHeadView;
import com.lanrotro.plantix.weather.ui.WeatherUiRoot;

public abstract class WeatherHeadController implements TapResponsiveNestedScrollView.TapListener {
    /**
     * Divisor for the parallax effect, so the background moves at 1/2.5 of the scroll distance.
     */
    private static final float MOVE_TRANSLATION_VALUE = 2.5f;
    private static final PLogger LOG = PLogger.forClass(WeatherHeadController.class);
    private final int minHeightContent;
    final View headViewBackground;
    final WeatherHeadView weatherHeadView;
    final View weatherHeadShadow;
    final ImageView headImg;
    private HeadScrolledListener headScrolledListener;
    private float maxHeightContent;
    /**
     * Refreshed on every onScroll call and used by innerScrollImage as the limit for the image's
     * upward shift.
     */
    private int measuredHeight;
    private WeatherUiRoot weatherUi;

    public void setWeatherUi(WeatherUiRoot weatherUi) {
        this.weatherUi = weatherUi;
    }

    public WeatherUiRoot getWeatherUi() {
        return weatherUi;
    }

    WeatherHeadController(View headView) {
        headViewBackground = headView.findViewById(R.id.head_view_background);
        weatherHeadView = (WeatherHeadView) headView.findViewById(R.id.head_text_content);
        weatherHeadShadow = headView.findViewById(R.id.head_shadow);
        headImg = ((ImageView) headViewBackground.findViewById(R.id.head_image));
        minHeightContent = weatherHeadView.getResources().getDimensionPixelSize(R.dimen.weather_now_head_min_height);
        // This white background's alpha is later driven by the transition, from 0 (unscrolled) to
        // 255 (collapsed).
        weatherHeadView.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public final void onScroll(int scrolledY) {
        final float difference = maxHeightContent - minHeightContent;
        // For example, with a maximum of 600 and a minimum of 200 the difference is 400. A scroll
        // of 100 gives 0.25, and a scroll of 500 is clamped to 1.
        final float transition = Math.max(0f, Math.min(1f, scrolledY / difference));
        if(headScrolledListener != null) {
            headScrolledListener.onHeadScrolled(transition, scrolledY);
        }
        measuredHeight = headViewBackground.getMeasuredHeight();
        // Once the scroll reaches the background's height, the head and image are left as they
        // were last set.
        if(scrolledY >= measuredHeight) {
            LOG.d("STOP");
        } else {
            handleScrollingBehaviors(scrolledY, transition);
        }
    }

    private void handleScrollingBehaviors(int scrolledY, float transition) {
        // Hooks are asked in order: first whether to resize the head, then whether to move the
        // image.
        boolean moveHead = onScrolled(transition, scrolledY);
        if(moveHead) {
            innerUpdateHeadHeight(transition, scrolledY);
        }
        boolean parallaxScroll = scrollImage(scrolledY);
        if(parallaxScroll) {
            innerScrollImage(scrolledY);
        }
    }

    private void innerScrollImage(int scrolledY) {
        final float mappedYMove = scrolledY / MOVE_TRANSLATION_VALUE;
        // For example, a scroll of 250 maps to 100, so the translation is -100. The result is kept
        // between -measuredHeight and 0, so a negative scroll leaves the image in place.
        headViewBackground.setTranslationY(Math.min(0, Math.max(-measuredHeight, -mappedYMove)));
    }

    /**
     * Default hook: returning false leaves the head height, alpha and shadow untouched on scroll.
     */
    protected boolean onScrolled(float transition, int scrolledY) {
        return false;
    }

    /**
     * Default hook: returning false leaves the background image unmoved.
     */
    protected boolean scrollImage(int scrolledY) {
        return false;
    }

    private void innerUpdateHeadHeight(float transition, int scrolledY) {
        // For example, with a maximum of 600, a scroll of 100 gives 500. A scroll of 450 would
        // give 150, which is raised to the minimum of 200.
        final float currentHeadHeight = (Math.max(getMinHeightContent(), getMaxHeightContent() - scrolledY));
        weatherHeadView.getBackground().setAlpha((int) (255 * transition));
        weatherHeadShadow.setAlpha(transition);
        weatherHeadView.setViewTransition(1f - transition);
        weatherHeadView.getLayoutParams().height = (int) currentHeadHeight;
        weatherHeadView.requestLayout();
    }

    public void initTodayHead(WeatherDayDataSet todayWeather, WeatherHeadView.ClockRangeHolder holder, final Runnable initDone) {
        weatherHeadView.initWith(todayWeather);
        // This also pushes the day's data and clock range to the head view, after initWith.
        setHeadData(todayWeather, holder);
    }

    public void setHeadData(WeatherDayDataSet todayWeather, WeatherHeadView.ClockRangeHolder holder) {
        weatherHeadView.set(todayWeather, holder);
    }

    public void setHeadScrolledListener(HeadScrolledListener headScrolledListener) {
        this.headScrolledListener = headScrolledListener;
    }

    void setMaxHeightContent(float maxHeightContent) {
        this.maxHeightContent = maxHeightContent;
    }

    public int getMinHeightContent() {
        return minHeightContent;
    }

    public float getMaxHeightContent() {
        return maxHeightContent;
    }

    public void dismissHead() {
        weatherHeadView.setVisibility(View.INVISIBLE);
        weatherHeadShadow.setVisibility(View.INVISIBLE);
        headViewBackground.setVisibility(View.INVISIBLE);
    }

    public void showHead() {
        weatherHeadView.setVisibility(View.VISIBLE);
        weatherHeadShadow.setVisibility(View.VISIBLE);
        headViewBackground.setVisibility(View.VISIBLE);
    }

    /**
     * This rect is filled with the head text view's visible area in screen coordinates.
     */
    public Rect getCurrentHeadRect() {
        Rect innerRect = new Rect();
        weatherHeadView.getGlobalVisibleRect(innerRect);
        return innerRect;
    }

    public interface HeadScrolledListener {
        /**
         * Notifies about a head scroll change.
         * @param transition Normalised change value between 0 and 1. 0 means head is at max size and 1 means its in min size.
         * @param scrolled Position of the scroll absolute.
         */
        void onHeadScrolled(float transition, int scrolled);
    }

}
