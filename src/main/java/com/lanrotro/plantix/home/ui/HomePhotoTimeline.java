/*
 * Shows items in one horizontal, left-to-right row and draws a connecting line behind them. The
 * constructor installs the layout manager and a private item decoration. On every draw pass the
 * decoration reads each laid-out child's bounds and links neighbouring children with line segments
 * at a fixed depth below the child's top padding.
 */
package com.lanrotro.plantix.home.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.home.adapter.HomePhotoTimelineAdapter;

public class HomePhotoTimeline extends RecyclerView {

    public HomePhotoTimeline(Context context) {
        this(context, null);
    }

    public HomePhotoTimeline(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePhotoTimeline(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The row is horizontal and not reversed, so child index order matches left-to-right
        // screen order, which the decorator's first and last checks rely on.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), HORIZONTAL, false);
        setLayoutManager(layoutManager);
        // Line thickness, the vertical offset (half of the timeline image size) and the colour all
        // come from resources.
        addItemDecoration(new LineDecorator(getResources().getDimensionPixelSize(R.dimen.d_2dp),
                getResources().getDimensionPixelSize(R.dimen.time_line_image_size)/2,
                ContextCompat.getColor(context, R.color.primary_light)));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // An adapter is attached here only in the layout editor's preview; at runtime this method
        // sets none.
        if(isInEditMode()) {
            HomePhotoTimelineAdapter adapter = new HomePhotoTimelineAdapter();
            setAdapter(adapter);
        }
    }

    private class LineDecorator extends RecyclerView.ItemDecoration {

        private final int lineCenter;
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);


        public LineDecorator(int lineWidth, int lineCenter, @ColorInt int lineColor) {
            this.lineCenter = lineCenter;
            linePaint.setColor(lineColor);
            linePaint.setStrokeWidth(lineWidth);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            super.onDraw(c, parent, state);
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int xStart = (child.getWidth()) / 2 + child.getLeft();
                int xLineToRight = child.getRight();
                int xLineToLeft = child.getLeft();
                // For example, with top 0, paddingTop 8 and lineCenter 24, the line is drawn at y
                // 32.
                int y = child.getTop() + child.getPaddingTop() + lineCenter;
                // Only attached children are counted, so the rightmost attached child gets no
                // right segment and the leftmost gets no left segment.
                if (i < childCount - 1) {
                    // Draw line to the right.
                    c.drawLine(xStart, y, xLineToRight, y, linePaint);
                }
                if (i > 0) {
                    // Draw line to the left.
                    c.drawLine(xStart, y, xLineToLeft, y, linePaint);
                }
            }
        }
    }
}
