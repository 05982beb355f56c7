/*
 * Image view that clips its drawing to a rounded rectangle inset by the padding. The radius
 * cornerRad comes from the RoundedCornerImageView styleable or from setCornerRad. The path is
 * rebuilt whenever the size or the radius changes.
 */
package com.lanrotro.plantix.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanrotro.plantix.R;

public class RoundedCornerImageView extends AppCompatImageView {

    public float cornerRad = 0;
    public Path path = new Path();

    public RoundedCornerImageView(Context context) {
        this(context, null);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerImageView, defStyleAttr, 0);
            // Index 0 is the styleable's first attribute; when it is absent the radius is 0, which
            // turns clipping off.
            cornerRad = array.getDimensionPixelSize(0, 0);
            array.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The path is empty until the first size change. Clipping before super.onDraw keeps the
        // image inside the rounded shape.
        if (cornerRad != 0 && !path.isEmpty()) {
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildPath(w, h);
    }

    private void buildPath(int w, int h) {
        path.reset();
        // Example: a 100 by 60 view with 8px padding on every side and radius 12 gives a rectangle
        // from (8,8) to (92,52) with 12px corners.
        path.addRoundRect(getPaddingStart(), getPaddingTop(), w - getPaddingEnd(), h - getPaddingBottom(), cornerRad, cornerRad, Path.Direction.CW);
    }

    public void setCornerRad(float cornerRad) {
        this.cornerRad = cornerRad;
        // Before layout the size is zero, and onSizeChanged builds the path later.
        if (getWidth() > 0 && getHeight() > 0) {
            buildPath(getWidth(), getHeight());
        }
        // postInvalidate schedules a redraw even when called off the UI thread.
        postInvalidate();
    }
}
