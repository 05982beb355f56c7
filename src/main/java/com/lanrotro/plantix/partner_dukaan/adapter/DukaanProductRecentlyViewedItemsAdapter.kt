/*
 * Shows the recently viewed screen through two delegates under fixed view types: the description
 * at 0 and the product cards at 1. updateItems replaces its list by diffing old against new before
 * swapping and dispatching.
 */
package com.lanrotro.plantix.partner_dukaan.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.partner_dukaan.delegate.DukaanProductRecentlyViewedItemsDelegateFactory
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductRecentlyViewedItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * The recently viewed list: the description (view type 0) and the product cards (view type 1, one grid column).
 */
class DukaanProductRecentlyViewedItemsAdapter(
    onProductClicked: (DukaanProduct) -> Unit
) : ListDelegationAdapter<List<DukaanProductRecentlyViewedItem>>() {

    init {
        items = emptyList()
        // The view types are given explicitly rather than left to the order of registration.
        delegatesManager.addDelegate(0, DukaanProductRecentlyViewedItemsDelegateFactory.createDescriptionItemDelegate())
        delegatesManager.addDelegate(1, DukaanProductRecentlyViewedItemsDelegateFactory.createProductItemDelegate(onProductClicked))
    }

    fun updateItems(items: List<DukaanProductRecentlyViewedItem>) {
        val result = DiffUtil.calculateDiff(SimpleDiffCallback.Default(this.items, items))
        this.items = items
        result.dispatchUpdatesTo(this)
    }
}
