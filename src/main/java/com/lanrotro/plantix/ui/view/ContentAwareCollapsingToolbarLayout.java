/*
 * Lays out its children as a vertical stack by moving each visible child down past the ones before
 * it. Once layout is done, the last visible Toolbar's height plus its vertical margins becomes the
 * minimum height. Measurement adds up each visible child's measured height and vertical margins,
 * so the container is exactly as tall as the stack. The width comes straight from the incoming
 * spec.
 */
package com.lanrotro.plantix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Stacks its visible children vertically and sizes itself to their content.
 */
public class ContentAwareCollapsingToolbarLayout extends CollapsingToolbarLayout {

    public ContentAwareCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public ContentAwareCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentAwareCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // The parent's layout runs first and places the children as it normally would; the loop
        // below only moves them afterwards.
        super.onLayout(changed, left, top, right, bottom);

        int offset = 0;
        Toolbar minimalHeightToolbar = null;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // Each child moves down by the summed heights of the earlier visible children. With
            // heights 200 and 56, the second child moves down 200. Margins are not counted here,
            // unlike in onMeasure.
            ViewCompat.offsetTopAndBottom(child, offset);
            offset += child.getHeight();

            if (child instanceof Toolbar) {
                // A later Toolbar overwrites an earlier one, so the last visible Toolbar decides
                // the minimum height.
                minimalHeightToolbar = (Toolbar) child;
            }
        }

        if (minimalHeightToolbar != null) {
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) minimalHeightToolbar.getLayoutParams();

            int height = minimalHeightToolbar.getHeight() +
                    layoutParams.topMargin +
                    layoutParams.bottomMargin;
            // The app bar's collapsing uses the minimum height as the collapsed size. For example,
            // a 56 toolbar with 8 top and 8 bottom margin gives 72.
            setMinimumHeight(height);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int h = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            // Assumes every child carries CollapsingToolbarLayout layout params; any other params
            // type fails this cast.
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) child.getLayoutParams();
            h += child.getMeasuredHeight() +
                    layoutParams.topMargin +
                    layoutParams.bottomMargin;
        }

        int ws = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored entirely, and the height is always the summed stack.
        setMeasuredDimension(ws, h);
    }
}
