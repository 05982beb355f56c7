/*
 * Shows category header rows with a single delegate, pinned to view type 2 rather than an
 * automatically assigned number. updateItems diffs the incoming list against the current one with
 * SimpleDiffCallback, then replaces the contents and notifies the adapter.
 */
package com.lanrotro.plantix.ondc.adapter

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.ondc.delegate.OndcCategoryItemsDelegateFactory
import com.lanrotro.plantix.ondc.model.OndcCategoryItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

class OndcCategoryHeadItemsAdapter : ListDelegationAdapter<List<OndcCategoryItem>>() {

    private val itemList: MutableList<OndcCategoryItem> = ArrayList()

    init {
        items = itemList
        // View type 2 is the head item
        delegatesManager.addDelegate(
            2,
            OndcCategoryItemsDelegateFactory.createHeadItemDelegate()
        )
    }

    fun updateItems(items: List<OndcCategoryItem>) {
        // Diff first: once itemList is cleared there is nothing left to compare against.
        val diffCallback = SimpleDiffCallback.Default(itemList, items)
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)
        itemList.clear()
        itemList.addAll(items)
        diffResult.dispatchUpdatesTo(this)
    }
}
