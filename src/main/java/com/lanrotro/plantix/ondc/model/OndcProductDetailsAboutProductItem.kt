/*
 * Holds the product description and optional country of origin for a product details row, plus a
 * mutable expanded flag.
 */
package com.lanrotro.plantix.ondc.model

internal data class OndcProductDetailsAboutProductItem(
    val description: String,
    val countryOfOrigin: String?,
    var isExpanded: Boolean = false
) : OndcProductDetailsItem {
    override fun isSameItem(otherItem: OndcProductDetailsItem): Boolean {
        return otherItem is OndcProductDetailsAboutProductItem
    }

    /**
     * Includes isExpanded, so toggling the flag changes content but not identity.
     */
    override fun isSameContent(otherItem: OndcProductDetailsItem): Boolean {
        return otherItem is OndcProductDetailsAboutProductItem
                && otherItem.description == description
                && otherItem.countryOfOrigin == countryOfOrigin
                && otherItem.isExpanded == isExpanded
    }
}
