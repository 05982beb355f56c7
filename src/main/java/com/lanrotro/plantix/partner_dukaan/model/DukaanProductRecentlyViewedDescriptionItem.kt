/*
 * Stateless singleton description row among the recently viewed rows; both its item and content
 * checks hold for any reference to it.
 */
package com.lanrotro.plantix.partner_dukaan.model

object DukaanProductRecentlyViewedDescriptionItem : DukaanProductRecentlyViewedItem {
    override fun isSameItem(otherItem: DukaanProductRecentlyViewedItem): Boolean {
        return otherItem is DukaanProductRecentlyViewedDescriptionItem
    }

    override fun isSameContent(otherItem: DukaanProductRecentlyViewedItem): Boolean {
        return otherItem is DukaanProductRecentlyViewedDescriptionItem
    }
}
