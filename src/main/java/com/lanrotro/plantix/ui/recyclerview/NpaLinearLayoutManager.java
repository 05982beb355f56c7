/*
 * LinearLayoutManager that disables predictive item animations by returning false from
 * supportsPredictiveItemAnimations. RecyclerView then runs no pre-layout pass for them. The three
 * constructors only forward their arguments.
 */
package com.lanrotro.plantix.ui.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NpaLinearLayoutManager extends LinearLayoutManager {
    public NpaLinearLayoutManager(Context context) {
        super(context);
    }

    public NpaLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NpaLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false here holds for every orientation and reverse-layout setting passed to
        // the constructors.
        return false;
    }
}
