/*
 * Category description head of the product grid: it takes both grid columns, and any two such
 * heads count as the same row.
 */
package com.lanrotro.plantix.partner_dukaan.model

import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory

data class DukaanProductCategoryDescriptionItem(val category: DukaanProductCategory) : DukaanProductCategoryItem {

    override val spanSize: Int get() = 2

    override fun isSameItem(other: DukaanProductCategoryItem): Boolean = other is DukaanProductCategoryDescriptionItem

    override fun isSameContent(other: DukaanProductCategoryItem): Boolean = other == this
}
