/*
 * A product card in the two-column category grid, taking one column. Identity comes from the
 * wrapped DukaanProductUiItem. Content also compares the shop ids, the formatted lowest price and
 * the offers, so a change to any of them rebinds the card in place rather than treating it as a
 * new row.
 */
package com.lanrotro.plantix.partner_dukaan.model

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.dukaan.DukaanProductOffers
import com.lanrotro.plantix.dukaan_ui.model.DukaanProductUiItem

/**
 * A product card of a category's list: of the products nearby, or of one shop's products (with the shops
 * that offer it, its lowest price formatted and its offers).
 */
data class DukaanProductCategoryProductItem(
    val productRowItem: DukaanProductUiItem,
    val category: DukaanProductCategory,
    val shopIds: Set<Int> = emptySet(),
    val lowestPriceCurrency: String? = null,
    val offers: Resource<DukaanProductOffers>? = null,
) : DukaanProductCategoryItem {

    /**
     * Constructor for the shop case, where shop ids, lowest price and offers are all given; it
     * wraps the product in a DukaanProductUiItem and passes the rest on unchanged.
     */
    constructor(
        product: DukaanProduct,
        shopIds: Set<Int>,
        productCategory: DukaanProductCategory,
        lowestPriceCurrency: String,
        offers: Resource<DukaanProductOffers>,
    ) : this(DukaanProductUiItem(product), productCategory, shopIds, lowestPriceCurrency, offers)

    val product: DukaanProduct get() = productRowItem.product

    override val spanSize: Int get() = 1

    override fun isSameItem(other: DukaanProductCategoryItem): Boolean =
        other is DukaanProductCategoryProductItem && other.productRowItem.isSameItem(productRowItem)

    override fun isSameContent(other: DukaanProductCategoryItem): Boolean =
        other is DukaanProductCategoryProductItem && other.productRowItem.isSameContent(productRowItem) &&
            other.shopIds == shopIds && other.lowestPriceCurrency == lowestPriceCurrency && other.offers == offers
}
