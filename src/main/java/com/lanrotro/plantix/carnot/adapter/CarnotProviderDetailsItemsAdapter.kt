/*
 * Shows provider detail items in a RecyclerView through two delegates, one for descriptions and
 * one for tractor rows, with itemList as the live backing list that updateItems diffs and replaces
 * in place.
 */
package com.lanrotro.plantix.carnot.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.carnot.delegate.CarnotProviderDetailsItemsDelegateFactory
import com.lanrotro.plantix.carnot.model.CarnotProviderDetailsItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

class CarnotProviderDetailsItemsAdapter : ListDelegationAdapter<List<CarnotProviderDetailsItem>>() {
    val itemList: MutableList<CarnotProviderDetailsItem> = mutableListOf()

    init {
        items = itemList
        delegatesManager.addDelegate(CarnotProviderDetailsItemsDelegateFactory.createDescriptionItemDelegate())
        delegatesManager.addDelegate(CarnotProviderDetailsItemsDelegateFactory.createTractorsRowItemDelegate())
    }

    fun updateItems(items: List<CarnotProviderDetailsItem>) {
        // The diff must run before itemList is cleared; otherwise it would compare an empty old
        // list and dispatch only inserts.
        val result = DiffUtil.calculateDiff(SimpleDiffCallback.Default(itemList, items))
        itemList.clear()
        itemList += items
        result.dispatchUpdatesTo(this)
    }
}
