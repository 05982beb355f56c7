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
     * Always true for any recent-product pair, so items with matching ids are never redrawn.
     */
    override fun isSameContent(otherItem: OndcSearchItem): Boolean {
        return otherItem is OndcSearchRecentProductItem
    }
}
