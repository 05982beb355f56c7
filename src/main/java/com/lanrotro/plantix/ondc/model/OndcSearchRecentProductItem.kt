package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.domain.ondc.OndcRecentlyViewedProduct

internal data class OndcSearchRecentProductItem(
    val ondcProduct: OndcRecentlyViewedProduct
) : OndcSearchItem {

    override fun isSameItem(otherItem: OndcSearchItem): Boolean {
        return otherItem is OndcSearchRecentProductItem
                && otherItem.ondcProduct.id == ondcProduct.id
    }

    /**
     * True only when both items hold equal product data, so changed products are redrawn.
     */
    override fun isSameContent(otherItem: OndcSearchItem): Boolean {
        return otherItem is OndcSearchRecentProductItem
                && otherItem.ondcProduct == ondcProduct
    }
}
