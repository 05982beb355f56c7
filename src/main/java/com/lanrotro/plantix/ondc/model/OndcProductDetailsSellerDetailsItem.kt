/*
 * Holds only a seller name for a product details row.
 */
package com.lanrotro.plantix.ondc.model

internal data class OndcProductDetailsSellerDetailsItem(
    val sellerName: String
) : OndcProductDetailsItem {
    /**
     * Any two instances are the same item; only sellerName decides content.
     */
    override fun isSameItem(otherItem: OndcProductDetailsItem): Boolean {
        return otherItem is OndcProductDetailsSellerDetailsItem
    }

    override fun isSameContent(otherItem: OndcProductDetailsItem): Boolean {
        return otherItem is OndcProductDetailsSellerDetailsItem
                && otherItem.sellerName == sellerName
    }
}
