/*
 * Adapts ViewPager's transform callback so subclasses receive a page index, read from the view's
 * tag, along with the scroll position. It also supplies helpers that classify that position, which
 * runs from -1 (page fully off to the left) through 0 (centred) to 1 (fully off to the right), as
 * the diagram shows.
 */
package com.lanrotro.plantix.ui.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    /*
       0[LEFT]     ViewPager     0[RIGHT]
    1[Page1]       Pager        1[Page2]
          <       <-----        >
        -1             0        1
    */

    /**
     * Only pages tagged with a non-zero index are passed on to
     * transformPage(page, pageIndex, position).
     */
    @Override
    public void transformPage(View page, float position) {
        if (page.getTag() != null) {
            // The tag must be an Integer, because any other tag type makes this unboxing cast
            // throw ClassCastException.
            int pageIndex = (int) page.getTag();
            if (pageIndex != 0) {
                transformPage(page, pageIndex, position);
            }
        }
    }

    protected abstract void transformPage(View page, int pageIndex, float position);

    public static boolean isLeftPage(float position) {
        return position < 0;
    }

    public static boolean isRightPage(float position) {
        return position > 0;
    }

    public static boolean inRange(float position) {
        return position <= 1 && position >= -1;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
