package com.lanrotro.plantix.home.model;

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback;
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback;

/**
 * Base interface for item models in the home screen recycler view.
 */
public interface HomeItemModel extends SimpleDiffCallback.DiffComparable<HomeItemModel>,
        PayloadDiffCallback.PayloadGenerator<HomeItemModel, Integer> {

    /**
     * Span size for the given home item.
     */
    int getSpanCount();

    /**
     * The type for the recycler view adapter to create the corresponding view holder.
     */
    HomeItemType getType();
}
