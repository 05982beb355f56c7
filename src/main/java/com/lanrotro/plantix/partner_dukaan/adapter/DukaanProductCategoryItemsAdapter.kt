package com.lanrotro.plantix.partner_dukaan.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.partner_dukaan.delegate.DukaanProductCategoryItemsDelegateFactory
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductCategoryItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductCategoryProductItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * A category's rows: its head (view type 0; the nearby category screen's ConcatAdapter shares view types
 * with the product pages) and, on a shop's category page, its products (view type 1), which open on a click.
 */
class DukaanProductCategoryItemsAdapter(
    onProductClick: (DukaanProductCategoryProductItem) -> Unit = {},
) : ListDelegationAdapter<List<DukaanProductCategoryItem>>() {

    init {
        items = emptyList()
        delegatesManager.addDelegate(DukaanProductCategoryItemsDelegateFactory.createCategoryDescriptionsItemDelegate())
        delegatesManager.addDelegate(DukaanProductCategoryItemsDelegateFactory.createProductItemDelegate(onProductClick))
    }

    fun updateItems(items: List<DukaanProductCategoryItem>) {
        val result = DiffUtil.calculateDiff(SimpleDiffCallback.Default(this.items, items))
        this.items = items
        result.dispatchUpdatesTo(this)
    }
}
