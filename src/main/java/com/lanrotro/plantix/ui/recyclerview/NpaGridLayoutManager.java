/*
 * GridLayoutManager that tells RecyclerView it does not support predictive item animations.
 * RecyclerView therefore skips the extra pre-layout pass those animations need. The constructors
 * only pass their arguments to the superclass.
 */
package com.lanrotro.plantix.ui.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager with predictive item animations always disabled.
 */
public class NpaGridLayoutManager extends GridLayoutManager {

    public NpaGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public NpaGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
