/*
 * The rows of a shop's product page share one content rule, full equality, while each row type
 * sets its own identity. Heads and product rows are keyed by category alone, so a head and a row
 * of the same category never match each other, and the nav button object matches only itself.
 */
package com.lanrotro.plantix.partner_dukaan.model

import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.dukaan_ui.model.DukaanProductWithPriceRowItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * Rows of a shop's products page: per category a head and a row of its products, then the button to the
 * shop's details.
 */
sealed interface DukaanShopItem : SimpleDiffCallback.DiffComparable<DukaanShopItem> {
    override fun isSameContent(other: DukaanShopItem): Boolean = other == this
}

data class DukaanShopProductCategoryHeadItem(
    val productCategory: DukaanProductCategory,
    val shopId: Int,
    val hasMoreThanPreviewProducts: Boolean,
) : DukaanShopItem {
    /**
     * shopId and the more-than-preview flag are left out of identity, so a change in them updates
     * the head in place.
     */
    override fun isSameItem(other: DukaanShopItem): Boolean =
        other is DukaanShopProductCategoryHeadItem && other.productCategory == productCategory
}

data class DukaanShopProductsRowItem(
    val productOfferList: List<DukaanProductWithPriceRowItem>,
    val showMore: Boolean,
    val category: DukaanProductCategory,
    val shopId: Int,
) : DukaanShopItem {
    override fun isSameItem(other: DukaanShopItem): Boolean =
        other is DukaanShopProductsRowItem && other.category == category
}

object DukaanShopDetailsNavButtonItem : DukaanShopItem {
    override fun isSameItem(other: DukaanShopItem): Boolean = other === this
}
