/*
 * Wraps one product row as a recently viewed entry and answers identity and content checks by
 * delegating them to that row.
 */
package com.lanrotro.plantix.partner_dukaan.model

import com.lanrotro.plantix.dukaan_ui.model.DukaanProductUiItem

data class DukaanProductRecentlyViewedProductItem(
    val productRowItem: DukaanProductUiItem
) : DukaanProductRecentlyViewedItem {

    override fun isSameItem(otherItem: DukaanProductRecentlyViewedItem): Boolean {
        // Any other kind of recently viewed entry is never the same item; only wrapped product
        // rows are compared.
        return otherItem is DukaanProductRecentlyViewedProductItem && otherItem.productRowItem.isSameItem(productRowItem)
    }

    override fun isSameContent(otherItem: DukaanProductRecentlyViewedItem): Boolean {
        return otherItem is DukaanProductRecentlyViewedProductItem && otherItem.productRowItem.isSameContent(productRowItem)
    }
}
