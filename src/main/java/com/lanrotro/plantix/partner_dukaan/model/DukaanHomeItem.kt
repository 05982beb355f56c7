package com.lanrotro.plantix.partner_dukaan.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * Row types of the shop's home tab and of its shops list. Rows without data are objects and match only
 * themselves.
 */
sealed interface DukaanHomeItem : SimpleDiffCallback.DiffComparable<DukaanHomeItem> {
    override fun isSameItem(otherItem: DukaanHomeItem): Boolean = otherItem == this
    override fun isSameContent(otherItem: DukaanHomeItem): Boolean = otherItem == this
}
