/*
 * Gives each referenced view the same share of its parent ConstraintLayout's width after every
 * layout pass. It subtracts the referenced views' start and end margins from the parent's content
 * width and divides the rest by a view count. The result is stored as each view's percent width.
 * The count comes from the first styleable attribute when that is above zero, otherwise from the
 * number of referenced ids.
 */
package com.lanrotro.plantix.ui.constraintlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrotro.plantix.R;

public class HorizontalViewWidthConstraintHelper extends ConstraintHelper {
    /**
     * Stays -1, meaning use the referenced id count, when no attributes are given or the attribute
     * is absent.
     */
    public int customHorizontalViewCount = -1;

    public HorizontalViewWidthConstraintHelper(Context context) {
        this(context, (AttributeSet)null);
    }

    public HorizontalViewWidthConstraintHelper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalViewWidthConstraintHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.HorizontalViewWidthConstraintHelper);
            customHorizontalViewCount = typedArray.getInteger(0, -1);
            typedArray.recycle();
        }
    }

    @Override
    public void updatePostLayout(ConstraintLayout layout) {
        float barAreaWidth = layout.getMeasuredWidth();
        if (barAreaWidth > 0) {
            float horizontalPaddings = (barAreaWidth - layout.getPaddingStart()
                    - layout.getPaddingEnd());
            float horizontalMargins = 0F;

            for (int referencedId : getReferencedIds()) {
                View view = layout.findViewById(referencedId);
                ConstraintLayout.LayoutParams viewConstraintLayoutParams;
                viewConstraintLayoutParams = ((ConstraintLayout.LayoutParams) view.getLayoutParams());
                horizontalMargins += (viewConstraintLayoutParams.getMarginStart()
                        + viewConstraintLayoutParams.getMarginEnd());
            }

            float availableWidth = horizontalPaddings - horizontalMargins;
            int horizontalViewCount = customHorizontalViewCount > 0 ? customHorizontalViewCount : getReferencedIds().length;
            // Fraction of the content width each view gets. Example: width 1000 with paddings 20
            // and 20 gives 960; three views with margins 10 and 10 give 60, so (900 / 3) / 960 =
            // 0.3125.
            float horizontalViewPercentage = (availableWidth / horizontalViewCount) / horizontalPaddings;
            for (int referencedId : getReferencedIds()) {
                View view = layout.findViewById(referencedId);
                ConstraintLayout.LayoutParams viewConstraintLayoutParams;
                viewConstraintLayoutParams = ((ConstraintLayout.LayoutParams) view.getLayoutParams());
                // Only changed values are posted, so once every view holds the computed fraction,
                // later passes post nothing and the layout settles.
                if (viewConstraintLayoutParams.matchConstraintPercentWidth != horizontalViewPercentage) {
                    viewConstraintLayoutParams.matchConstraintPercentWidth = horizontalViewPercentage;
                    // Applying the params requests a new layout, so it is posted to run after the
                    // current pass.
                    view.post(() -> {
                        view.setLayoutParams(viewConstraintLayoutParams);
                    });
                }
            }
        }
    }
}
