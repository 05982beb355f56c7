/*
 * A category header row that holds a product category and its product count.
 */
package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.domain.ondc.OndcProductCategory

data class OndcCategoryHeadItem(
    val category: OndcProductCategory,
    val productsCount: Int
) : OndcCategoryItem {
    /**
     * Rows match by category, and the content differs only when the count changes, for example
     * from 12 to 13 products.
     */
    override fun isSameItem(otherItem: OndcCategoryItem): Boolean {
        return otherItem is OndcCategoryHeadItem
                && otherItem.category == category
    }

    override fun isSameContent(otherItem: OndcCategoryItem): Boolean {
        return otherItem is OndcCategoryHeadItem
                && otherItem.productsCount == productsCount
    }
}
