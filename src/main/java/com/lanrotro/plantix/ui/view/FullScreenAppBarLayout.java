/*
 * Acts only when this app bar, its parent and its first CollapsingToolbarLayout child all fit
 * system windows; it then installs a window-insets listener on the parent. On the first unconsumed
 * insets, it lowers the collapsing toolbar's bottom margin by the top system inset. It also hands
 * the four inset values, in a reused Rect, to an optional callback. The toolbar is looked up on
 * attach and dropped on detach.
 */
package com.lanrotro.plantix.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class FullScreenAppBarLayout extends AppBarLayout {
    public final Rect windowInsets = new Rect();
    public OnApplyWindowInsetsCallback onApplyWindowInsets;
    public CollapsingToolbarLayout collapsingToolbar;
    /**
     * Set on the first applied insets and never reset, so the margin shift happens once per
     * instance, even across re-attachment.
     */
    public boolean isMarginApplied = false;

    public FullScreenAppBarLayout(Context context) {
        super(context);
    }

    public FullScreenAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void applyInsets(WindowInsetsCompat windowInsets) {
        LayoutParams layoutParams = (LayoutParams) collapsingToolbar.getLayoutParams();
        // Example: a 24px top inset turns a bottom margin of 0 into −24. Further calls would keep
        // subtracting, which isMarginApplied prevents.
        layoutParams.bottomMargin -= windowInsets.getSystemWindowInsetTop();
        collapsingToolbar.setLayoutParams(layoutParams);

        if (onApplyWindowInsets != null) {
            // The same Rect instance is refilled and passed each time, so a callback that keeps it
            // sees later values.
            this.windowInsets.set(
                    windowInsets.getSystemWindowInsetLeft(),
                    windowInsets.getSystemWindowInsetTop(),
                    windowInsets.getSystemWindowInsetRight(),
                    windowInsets.getSystemWindowInsetBottom()
            );
            onApplyWindowInsets.onApplyInsets(this.windowInsets);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent.getFitsSystemWindows() && getFitsSystemWindows()) {
            collapsingToolbar = null;
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view instanceof CollapsingToolbarLayout) {
                    collapsingToolbar = (CollapsingToolbarLayout) view;
                    break;
                }
            }

            if (collapsingToolbar != null && collapsingToolbar.getFitsSystemWindows()) {
                ViewCompat.setOnApplyWindowInsetsListener(parent, (v, insets) -> {
                    // Consumed insets are skipped, and the insets are always returned unchanged.
                    if (!isMarginApplied && !insets.isConsumed()) {
                        isMarginApplied = true;
                        applyInsets(insets);
                    }
                    return insets;
                });
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        collapsingToolbar = null;
    }


    public void setOnApplyWindowInsetsCallback(OnApplyWindowInsetsCallback onApplyWindowInsets) {
        this.onApplyWindowInsets = onApplyWindowInsets;
    }

    public interface OnApplyWindowInsetsCallback {
        void onApplyInsets(Rect windowInsets);
    }
}
