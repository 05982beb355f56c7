package com.lanrotro.plantix.ui.recycler_view.stickyheaders.exposed;

import android.view.View;

/**
 * Told when a header view starts or stops sticking at the top of the list.
 */
public interface StickyHeaderListener {
    void headerAttached(View headerView, int adapterPosition);

    void headerDetached(View headerView, int adapterPosition);
}
