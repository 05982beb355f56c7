/*
 * After each change in text length, posts a check that lays the text out at the current measured
 * width and compares the resulting line count with the max-lines limit. It also keeps separate
 * expand and collapse interpolators, both FastOutSlowIn by default, which can be set one at a time
 * or together.
 */
package com.lanrotro.plantix.ui.view;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lanrotro.plantix.R;

public class ExpandableTextView extends AppCompatTextView {
    public TimeInterpolator expandInterpolator;
    public TimeInterpolator collapseInterpolator;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, defStyleAttr, 0);
        typedArray.getInt(0, 400);
        typedArray.recycle();

        getMaxLinesCompat();
        expandInterpolator = new FastOutSlowInInterpolator();
        collapseInterpolator = new FastOutSlowInInterpolator();
    }

    public final void invokeLineCountCallback() {
        int possibleLineCount = getPossibleLineCount();
        int maxLinesCompat = getMaxLinesCompat();

        if (possibleLineCount >= maxLinesCompat) {
            getMaxLinesCompat();
        }
    }

    /**
     * Lays out the whole text with no line limit at the measured width minus horizontal padding,
     * clamped to 0, so the count can exceed max lines. Before measurement the width is 0.
     */
    private int getPossibleLineCount() {
        CharSequence text = getText();
        TextPaint paint = getPaint();
        int maxWidth = Math.max(0, getMeasuredWidth() - (getPaddingLeft() + getPaddingRight()));
        StaticLayout staticLayout;
        // StaticLayout.Builder exists from API 23. Older devices use the constructor with a
        // spacing multiplier of 1, no extra spacing and no font padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            staticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, maxWidth).build();
        } else {
            staticLayout = new StaticLayout(text, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        }
        return staticLayout.getLineCount();
    }


    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Text length changed, so check the line count again
        if (lengthBefore != lengthAfter) {
            post(this::invokeLineCountCallback);
        }
    }

    public void setAnimationDuration(long animationDuration) {
    }

    public void setExpandInterpolator(TimeInterpolator expandInterpolator) {
        this.expandInterpolator = expandInterpolator;
    }

    public TimeInterpolator getExpandInterpolator() {
        return expandInterpolator;
    }

    public TimeInterpolator getCollapseInterpolator() {
        return collapseInterpolator;
    }

    public void setCollapseInterpolator(TimeInterpolator collapseInterpolator) {
        this.collapseInterpolator = collapseInterpolator;
    }

    /**
     * Uses one interpolator for both directions.
     */
    public void setInterpolator(TimeInterpolator expandAndCollapse) {
        this.expandInterpolator = expandAndCollapse;
        this.collapseInterpolator = expandAndCollapse;
    }

    public int getMaxLinesCompat() {
        return getMaxLines();
    }

    public StateChangeListener getStateChangeListener() {

        return null;
    }

    public interface StateChangeListener {}
}
