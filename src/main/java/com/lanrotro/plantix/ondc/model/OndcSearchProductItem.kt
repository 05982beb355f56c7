/*
 * Wraps one minimal product as a search result row.
 */
package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.domain.ondc.OndcProductMinimal

internal data class OndcSearchProductItem(val product: OndcProductMinimal) : OndcSearchItem {
    /**
     * Identity follows product.id, so a changed product with the same id is the same item.
     */
    override fun isSameItem(otherItem: OndcSearchItem): Boolean {
        return otherItem is OndcSearchProductItem && otherItem.product.id == product.id
    }

    override fun isSameContent(otherItem: OndcSearchItem): Boolean {
        return otherItem is OndcSearchProductItem
                && otherItem.product == product
    }
}
