/*
 * A NestedScrollView that reports a fixed grey as its solid background color, which the view
 * system can use when it draws the fading edges; layout previews keep the inherited value.
 */
package com.lanrotro.plantix.sade.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.beldarix.GartenBank.preview.R;

public class FadingEdgeNestedScrollView extends NestedScrollView {

    public FadingEdgeNestedScrollView(Context context) {
        super(context);
    }

    @Override
    public int getSolidColor() {
        // In edit mode the inherited value is returned, so the app color resource is only read at
        // runtime.
        return isInEditMode() ? super.getSolidColor() : ContextCompat.getColor(getContext(), R.color.shadow_grey);
    }

    public FadingEdgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadingEdgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
