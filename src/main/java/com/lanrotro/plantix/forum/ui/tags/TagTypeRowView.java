/*
 * A horizontal row with two holders that split the row's width equally, minus their margins.
 * Buttons go into the holders through `addViewButtons`. A posted runnable then reads the row's
 * measured width and gives each holder half of what the margins leave.
 */
package com.lanrotro.plantix.forum.ui.tags;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanrotro.plantix.R;

public class TagTypeRowView extends LinearLayout {

    /**
     * Both holders always exist, so a lone left button still takes only the left half.
     */
    private final FrameLayout leftHolder;
    private final FrameLayout rightHolder;

    public TagTypeRowView(Context context) {
        this(context, null, 0);
    }

    public TagTypeRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagTypeRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);

        leftHolder = new FrameLayout(context);
        rightHolder = new FrameLayout(context);

        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The two 8dp margins together leave a 16dp gap between the halves.
        leftLp.rightMargin = getResources().getDimensionPixelSize(R.dimen.d_8dp);
        rightLp.leftMargin = getResources().getDimensionPixelSize(R.dimen.d_8dp);
        addView(leftHolder, leftLp);
        addView(rightHolder, rightLp);
    }

    public void addViewButtons(@Nullable View left, @Nullable View right) {
        if(left != null) {
            leftHolder.addView(left, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if(right != null) {
            rightHolder.addView(right, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Posted so it runs after the current work on the UI thread, when the row has normally
        // been measured; read immediately, the width could still be 0.
        post(new Runnable() {
            @Override
            public void run() {
                int measuredWidth = getMeasuredWidth();
                LayoutParams leftLP = (LayoutParams) leftHolder.getLayoutParams();
                LayoutParams rightLP = (LayoutParams) rightHolder.getLayoutParams();
                // With 360 px measured and 8 px inner margins, the margins sum to 16, leaving 344,
                // so each holder gets 172 px. With an odd remainder such as 345, one pixel stays
                // unused.
                int viewMargins = leftLP.leftMargin + leftLP.rightMargin + rightLP.leftMargin + rightLP.rightMargin;
                int width = measuredWidth - viewMargins;
                leftLP.width = width / 2;
                rightLP.width = width / 2;
                // The new widths take effect only after a layout is requested.
                rightHolder.requestLayout();
                leftHolder.requestLayout();
            }
        });
    }

}
