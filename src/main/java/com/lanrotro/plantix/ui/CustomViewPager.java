/*
 * A single flag, on by default, gates both touch entry points of the pager. While the flag is off,
 * the pager neither consumes touches nor intercepts them from its children.
 */
package com.lanrotro.plantix.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lanrotro.plantix.forum.log.PLogger;

/**
 * ViewPager whose swiping can be enabled or disabled.
 */
public class CustomViewPager extends ViewPager {
    private static final PLogger LOG = PLogger.forClass(CustomViewPager.class);
    private boolean swipeEnabled = true;


    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean enabled) {
        // The new value is passed through LOG.t, and the result is stored as the flag.
        this.swipeEnabled = LOG.t("setSwipeEnabled()", enabled);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.swipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        // Returning false here lets child views on the pages keep receiving touches while swiping
        // is off.
        return false;
    }

}
