package com.lanrotro.plantix.partner_dukaan.model

import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.dukaan_ui.model.DukaanProductUiItem

/** A category's row of products sold nearby; its view-all button opens the category. */
data class DukaanHomeProductCategoryItem(
    val category: DukaanProductCategory,
    val products: List<DukaanProductUiItem>,
) : DukaanHomeItem {
    override fun isSameItem(otherItem: DukaanHomeItem): Boolean =
        otherItem is DukaanHomeProductCategoryItem && otherItem.category == category
}
