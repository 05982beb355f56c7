/*
 * Converts dp to pixels and caches the default display size in static fields, where -1 marks a
 * size not yet read. getScreenHeight reads the display lazily on first use, and
 * refreshDisplaySizes overwrites both cached values whenever it is called.
 */
package com.lanrotro.plantix.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

public final class PhoneDisplayUtils {

    public final static int[] ASPECT_16_9 = { 16, 9 };

    public static int screenHeight = -1;
    public static int screenWidth = -1;

    public static int dpToPx(final int dpValue, Context context) {
        float dpi = context.getResources().getDisplayMetrics().densityDpi;
        // Scales by densityDpi over 160, so 10 dp at 320 densityDpi gives 20 px.
        return Math.round((float)dpValue * (dpi / (float)DisplayMetrics.DENSITY_DEFAULT));
    }

    public static int getScreenHeight(Activity activity) {
        // Any negative value means the size is not yet measured; once set, the cached height is
        // returned unchanged until refreshDisplaySizes runs again.
        if(screenHeight < 0) {
            refreshDisplaySizes(activity);
        }
        return screenHeight;
    }

    public static void refreshDisplaySizes(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenHeight = size.y;
        screenWidth = size.x;
    }

}
