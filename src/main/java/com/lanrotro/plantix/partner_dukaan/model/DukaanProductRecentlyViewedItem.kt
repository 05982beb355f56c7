/*
 * Sealed base for recently viewed rows, needing only item and content checks.
 */
package com.lanrotro.plantix.partner_dukaan.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface DukaanProductRecentlyViewedItem :
    SimpleDiffCallback.DiffComparable<DukaanProductRecentlyViewedItem>
