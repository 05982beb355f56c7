/*
 * Makes the divider a solid rectangle filling the divider bounds, drawn below each item unless
 * getDrawSide is overridden. Subclasses still supply the color and height.
 */
package com.lanrotro.plantix.ui.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

public abstract class DividerDecoration extends AbsDividerDecorator {

    public DividerDecoration(@NonNull Context context) {
        super(context);
    }

    @Override
    public final void drawDivider(@NonNull Canvas canvas, int left, int top, int right, int bottom, @NonNull Paint paint) {
        canvas.drawRect(left, top, right, bottom, paint);
    }

    @Override
    public int getDrawSide(int position) {
        return BOTTOM;
    }

}
