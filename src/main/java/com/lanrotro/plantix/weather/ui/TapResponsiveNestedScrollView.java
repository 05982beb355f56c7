/*
 * Scroll container that reports short, nearly stationary touches to a listener as taps in content
 * coordinates, before normal scroll handling sees them. isTapped records the position and time on
 * ACTION_DOWN. On ACTION_UP it checks the elapsed time against MAX_TOUCH_TIME and the distance
 * moved against the system touch slop.
 */
package com.lanrotro.plantix.weather.ui;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class TapResponsiveNestedScrollView extends NestedScrollView {

    /**
     * Longest press, in milliseconds, that still counts as a tap: a down at 1000 and an up at 1150
     * passes, but an up at 1201 does not.
     */
    private static final long MAX_TOUCH_TIME = 200L;

    private float touchSlop;
    private float startTouchX;
    private float startTouchY;
    private long startTouchTime;

    private TapListener tapListener;

    public TapResponsiveNestedScrollView(Context context) {
        this(context, null);
    }

    public TapResponsiveNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TapResponsiveNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Down events always fall through to NestedScrollView, while an UP event that the listener
        // consumes is not passed on.
        return isTapped(ev) || super.onTouchEvent(ev);
    }

    private boolean isTapped(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean tap = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouchX = x;
                startTouchY = y;
                startTouchTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                if (!isTouchTimeExcited()) {
                    // The comparison is strict, so movement exactly equal to the slop still counts
                    // as stationary.
                    boolean touchMoved = touchSlop < Math.abs(startTouchX - x) || touchSlop < Math.abs(startTouchY - y);
                    if (tapListener != null && !touchMoved) {
                        // Adding the scroll offsets turns view coordinates into content
                        // coordinates: scrolled 300 px down, a tap at y 50 is reported as 350.
                        tap = tapListener.onAreaTapped(this, getScrollX() + x, getScrollY() + y);
                    }
                }
                break;
        }
        return tap;
    }

    private boolean isTouchTimeExcited() {
        return (System.currentTimeMillis() - startTouchTime) > MAX_TOUCH_TIME;
    }

    public void setTapListener(TapListener tapListener) {
        this.tapListener = tapListener;
    }

    public interface TapListener {
        /**
         * @return true if tap was handled by listener
         */
        boolean onAreaTapped(TapResponsiveNestedScrollView scrollView, float xWithScroll, float yWithScroll);
    }
}
