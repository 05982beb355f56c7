/*
 * Extends the Material TabLayout so that, after inflation, a first child that is a LinearLayout
 * shows a divider drawable between tabs, inset at top and bottom by the tab indicator height.
 */
package com.lanrotro.plantix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.beldarix.GartenBank.preview.R;

public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        View child = getChildAt(0);
        // The instanceof check leaves the tabs unchanged when the first child is not a
        // LinearLayout, instead of failing on the cast.
        if (child instanceof LinearLayout) {
            LinearLayout tabs = (LinearLayout) child;
            tabs.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.tab_divider));
            tabs.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            tabs.setDividerPadding(getResources().getDimensionPixelSize(R.dimen.tab_indicator_height));
        }
    }
}
