/*
 * A plain view, used as a ViewPager page listener, whose TransitionDrawable background cross-fades
 * as the pager changes page. The background is captured after inflation. Selecting page 1 runs the
 * transition forward over one second, and selecting page 0 or 2 runs it back.
 */
package com.lanrotro.plantix.boarding.views;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class BoardingMotionView extends View implements ViewPager.OnPageChangeListener {
    public TransitionDrawable transition;

    public BoardingMotionView(Context context) {
        super(context);
    }

    public BoardingMotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoardingMotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The background must be a TransitionDrawable, or this cast fails. The view must also be
        // inflated from XML before any page is selected, or transition stays null.
        transition = (TransitionDrawable) getBackground();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                transition.reverseTransition(1000);
                break;
            case 1:
                transition.startTransition(1000);
                break;
            case 2:
                transition.reverseTransition(1000);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
