package com.lanrotro.plantix.partner_dukaan.model

import com.lanrotro.plantix.dukaan_ui.model.DukaanProductUiItem

/** The row of the products the user viewed last; its view-all button opens the recently viewed list. */
data class DukaanHomeRecentlyViewedProductsItem(val products: List<DukaanProductUiItem>) : DukaanHomeItem {
    override fun isSameItem(otherItem: DukaanHomeItem): Boolean = otherItem is DukaanHomeRecentlyViewedProductsItem
}
