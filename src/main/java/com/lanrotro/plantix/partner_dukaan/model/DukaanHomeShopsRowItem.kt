/*
 * One home row holds all shop cards; any two such rows count as the same row and differ only in
 * content.
 */
package com.lanrotro.plantix.partner_dukaan.model

import com.lanrotro.plantix.partner_dukaan.ui.DukaanShopRowItem

/** The horizontal row of shops nearby. */
data class DukaanHomeShopsRowItem(val shops: List<DukaanShopRowItem>) : DukaanHomeItem {
    override fun isSameItem(otherItem: DukaanHomeItem): Boolean = otherItem is DukaanHomeShopsRowItem
}
