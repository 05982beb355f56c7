package com.lanrotro.plantix.partner_dukaan.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * Rows of a product category's list: its description head and its products.
 */
sealed interface DukaanProductCategoryItem : SimpleDiffCallback.DiffComparable<DukaanProductCategoryItem> {
    /** The columns of the two-column grid the row takes. */
    val spanSize: Int
}
