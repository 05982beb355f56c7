/*
 * Holds static checks for sticky-header setup that throw an exception instead of returning a
 * result.
 */
package com.lanrotro.plantix.ui.recycler_view.stickyheaders;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class Preconditions {
    public static <T>void checkNotNull(T t, String message) {
        if(t == null) {
            throw new NullPointerException(message);
        }
    }

    public static void validateParentView(View recyclerView) {
        // A detached view has a null parent. Null fails both instanceof tests, so it also raises
        // the IllegalArgumentException.
        View container = (View) recyclerView.getParent();
        if(!(container instanceof FrameLayout) && !(container instanceof CoordinatorLayout)) {
            throw new IllegalArgumentException("RecyclerView parent must be either a FrameLayout or CoordinatorLayout");
        }
    }

}
