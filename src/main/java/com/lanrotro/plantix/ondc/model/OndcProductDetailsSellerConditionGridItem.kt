/*
 * Wraps a list of seller conditions as one product details row.
 */
package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.ondc.ui.SellerCondition

internal data class OndcProductDetailsSellerConditionGridItem(
    val sellerConditions: List<SellerCondition>
) : OndcProductDetailsItem {
    override fun isSameItem(otherItem: OndcProductDetailsItem): Boolean {
        return otherItem is OndcProductDetailsSellerConditionGridItem
    }

    /**
     * The whole list is compared with List equality, so any added, removed or reordered condition
     * changes content.
     */
    override fun isSameContent(otherItem: OndcProductDetailsItem): Boolean {
        return otherItem is OndcProductDetailsSellerConditionGridItem
                && otherItem.sellerConditions == sellerConditions
    }
}
