/*
 * A product row in a category list that wraps a minimal product and builds its UI model once, at
 * construction.
 */
package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.domain.ondc.OndcProductMinimal
import com.lanrotro.plantix.ondc_ui.model.OndcProductUiItem

data class OndcCategoryProductItem(
    val product: OndcProductMinimal,
) : OndcCategoryItem {

    /**
     * Declared in the class body, so the data class equals ignores it; isSameContent compares this
     * model instead of the raw product.
     */
    val ondcProductUiItem = OndcProductUiItem(product)

    override fun isSameItem(otherItem: OndcCategoryItem): Boolean {
        return otherItem is OndcCategoryProductItem
                && otherItem.product.id == product.id
    }

    override fun isSameContent(otherItem: OndcCategoryItem): Boolean {
        return otherItem is OndcCategoryProductItem
                && otherItem.ondcProductUiItem == ondcProductUiItem
    }
}
