package com.lanrotro.plantix.partner_dukaan.model

import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.dukaan_ui.model.DukaanProductUiItem

data class DukaanProductCategoryProductItem(
    val productRowItem: DukaanProductUiItem,
    val category: DukaanProductCategory,
) : DukaanProductCategoryItem {

    override fun isSameItem(other: DukaanProductCategoryItem): Boolean =
        other is DukaanProductCategoryProductItem && other.productRowItem.isSameItem(productRowItem)

    override fun isSameContent(other: DukaanProductCategoryItem): Boolean =
        other is DukaanProductCategoryProductItem && other.productRowItem.isSameContent(productRowItem)
}
