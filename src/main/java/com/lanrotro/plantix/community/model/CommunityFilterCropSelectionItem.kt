/*
 * The common diffable type for rows in the crop selection grid.
 */
package com.lanrotro.plantix.community.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

interface CommunityFilterCropSelectionItem : SimpleDiffCallback.DiffComparable<CommunityFilterCropSelectionItem> {
    companion object {
        /**
         * Position 0 takes 1 span and every other position takes 3, so getSpanCount(4) returns 3.
         */
        fun getSpanCount(position: Int): Int {
            return if (position == 0) 1 else 3
        }
    }
}
