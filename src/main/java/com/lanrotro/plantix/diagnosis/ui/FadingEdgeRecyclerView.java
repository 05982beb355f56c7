/*
 * A RecyclerView whose fading edges blend into a fixed grey.
 */
package com.lanrotro.plantix.diagnosis.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.R;

public class FadingEdgeRecyclerView extends RecyclerView {


    public FadingEdgeRecyclerView(Context context) {
        super(context);
    }

    public FadingEdgeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadingEdgeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getSolidColor() {
        // A non-zero solid color tells the view system that the list sits on that color, so its
        // fading edges are drawn in it; the color is resolved again on each call.
        return ContextCompat.getColor(getContext(), R.color.shadow_grey);
    }
}
