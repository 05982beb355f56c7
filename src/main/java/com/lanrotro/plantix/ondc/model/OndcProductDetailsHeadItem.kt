/*
 * Holds the product details header: name, optional brand, category, available quantities and the
 * selected one.
 */
package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import com.lanrotro.plantix.ondc.ui.ProductQuantity

internal data class OndcProductDetailsHeadItem(
    val productName: String,
    val productBrand: String?,
    val productCategory: OndcProductCategory,
    val productQuantities: List<ProductQuantity>,
    var selectedQuantity: ProductQuantity,
) : OndcProductDetailsItem {
    /**
     * Matches on type alone, so any two headers count as one item.
     */
    override fun isSameItem(otherItem: OndcProductDetailsItem): Boolean {
        return otherItem is OndcProductDetailsHeadItem
    }

    /**
     * Compares selectedQuantity, a var, so a new selection counts as changed content;
     * productQuantities uses List equality, element by element.
     */
    override fun isSameContent(otherItem: OndcProductDetailsItem): Boolean {
        return otherItem is OndcProductDetailsHeadItem
                && otherItem.productName == productName
                && otherItem.productBrand == productBrand
                && otherItem.productCategory == productCategory
                && otherItem.productQuantities == productQuantities
                && otherItem.selectedQuantity == selectedQuantity
    }
}
