/*
 * Draws the divider as a row of filled circles of one diameter, read from a dimension resource and
 * centered vertically in the strip.
 */
package com.lanrotro.plantix.ui.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;

public abstract class DottedDividerDecoration extends AbsDividerDecorator {

    public final int dotDiameter;

    public DottedDividerDecoration(@NonNull Context context, @DimenRes int dotDiameter) {
        super(context);
        this.dotDiameter = this.context.getResources().getDimensionPixelSize(dotDiameter);
    }

    @Override
    public void drawDivider(@NonNull Canvas canvas, int left, int top, int right, int bottom, @NonNull Paint paint) {
        final float width = right - left;
        // The dot count is 40% of how many dots would fit edge to edge, truncated. The leftover
        // width is split evenly into gaps so the first and last dots touch the ends. Example:
        // width 100 and diameter 4 give 10 dots with gaps of 60 / 9 ≈ 6.67, so centers run from
        // left + 2 to left + 98.
        final int dotCount = (int) ((width / dotDiameter) * 0.4F);
        float spaceWidth = (width - (dotCount * dotDiameter)) / (dotCount - 1);
        float posX = left + (dotDiameter / 2F);
        float centerY = top + ((bottom - top) / 2F);
        for (int i = 0; i < dotCount; i++) {
            canvas.drawCircle(posX, centerY, dotDiameter / 2F, paint);
            posX += dotDiameter + spaceWidth;
        }
    }
}
