package com.lanrotro.plantix.partner_dukaan.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.partner_dukaan.delegate.DukaanProductCategoryItemsDelegateFactory
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductCategoryItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * The category's head rows (view type 0; the screen's ConcatAdapter shares view types with the
 * product pages).
 */
class DukaanProductCategoryItemsAdapter : ListDelegationAdapter<List<DukaanProductCategoryItem>>() {

    init {
        items = emptyList()
        delegatesManager.addDelegate(DukaanProductCategoryItemsDelegateFactory.createCategoryDescriptionsItemDelegate())
    }

    fun updateItems(items: List<DukaanProductCategoryItem>) {
        val result = DiffUtil.calculateDiff(SimpleDiffCallback.Default(this.items, items))
        this.items = items
        result.dispatchUpdatesTo(this)
    }
}
