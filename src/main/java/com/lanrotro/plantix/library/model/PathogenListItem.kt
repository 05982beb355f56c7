package com.lanrotro.plantix.library.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface PathogenListItem : SimpleDiffCallback.DiffComparable<PathogenListItem> {
    companion object {
        // View type 1 takes a single grid column, everything else spans the full row.
        internal fun getSpanSize(viewType: Int): Int {
            // With two columns per row, two view-type-1 tiles sit side by side.
            return when (viewType) {
                1 -> 1
                else -> 2
            }
        }
    }
}
