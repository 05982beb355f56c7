/*
 * Fades a tagged page's background between three slide colours as the pager scrolls, and tints the
 * window's status bar with a darkened copy of the mix while a page is partly visible.
 * transformPage looks up the colours for the page's index and its neighbour's index, mixes them by
 * scroll position through blendColors, and darkens the result for the status bar with
 * darkColorVariant.
 */
package com.lanrotro.plantix.ui.transformer;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class ColorTransformer extends BasePageTransformer {
    private int firstSlide;
    private int secondSlide;
    private int thirdSlide;

    private Window window;

    public ColorTransformer(Window window, int firstSlide, int secondSlide, int thirdSlide) {
        this.firstSlide = firstSlide;
        this.secondSlide = secondSlide;
        this.thirdSlide = thirdSlide;
        this.window = window;
    }

    /**
     * Mixes each channel linearly, with ratio weighting from and 1 - ratio weighting to, and
     * truncates the fraction, so ratio 0.25 with reds of 200 and 0 gives 50. The source alpha is
     * dropped, so the result is opaque.
     */
    private static int blendColors(int from, int to, float ratio) {
        final float inverseRation = 1f - ratio;

        final float r = Color.red(from) * ratio + Color.red(to) * inverseRation;
        final float g = Color.green(from) * ratio + Color.green(to) * inverseRation;
        final float b = Color.blue(from) * ratio + Color.blue(to) * inverseRation;
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Scales each channel to 70% and truncates, so a channel of 200 becomes 140.
     */
    private static int darkColorVariant(int color) {
        final float r = Color.red(color) * 0.7F;
        final float g = Color.green(color) * 0.7F;
        final float b = Color.blue(color) * 0.7F;
        return Color.rgb((int) r, (int) g, (int) b);
    }

    @Override
    public void transformPage(View page, int pageIndex, float position) {
        // More than one page width away, the page shows its own colour and the status bar is left
        // unchanged.
        if (!inRange(position)) {
            page.setBackgroundColor(getColorForPageIndex(pageIndex));
        } else if (isRightPage(position)) {
            int leftPageIndex = pageIndex - 1;
            int leftColor = getColorForPageIndex(leftPageIndex);
            int rightColor = getColorForPageIndex(pageIndex);
            int blended = blendColors(leftColor, rightColor, position);
            page.setBackgroundColor(blended);
            window.setStatusBarColor(darkColorVariant(blended));
        } else if (isLeftPage(position)) {
            int rightPageIndex = pageIndex + 1;
            int leftColor = getColorForPageIndex(pageIndex);
            int rightColor = getColorForPageIndex(rightPageIndex);
            // A position of -0.3 gives a ratio of 0.7, which is 70% of this page's colour and 30%
            // of the next page's.
            int blended = blendColors(leftColor, rightColor, 1f - Math.abs(position));
            page.setBackgroundColor(blended);
            window.setStatusBarColor(darkColorVariant(blended));
        } else {
            page.setBackgroundColor(getColorForPageIndex(pageIndex));
        }
    }

    private int getColorForPageIndex(int index) {
        switch (index) {
            case 1:
                return firstSlide;
            case 2:
                return secondSlide;
            case 3:
                return thirdSlide;
            // Any index other than 1 or 2, including 0 and anything above 3, maps to thirdSlide.
            default:
                return thirdSlide;
        }
    }
}
