/*
 * Shows one row of tractor items with a single product delegate, which gets the preferredSize
 * function unchanged, while updateItems keeps itemList, read by the base adapter as items, in step
 * with each new list through DiffUtil.
 */
package com.lanrotro.plantix.carnot.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.carnot.delegate.CarnotTractorsRowDelegateFactory
import com.lanrotro.plantix.carnot.model.CarnotTractorUiItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * Delegates items to their views
 */
class CarnotTractorsRowItemAdapter(
    preferredSize: () -> Pair<Int, Int>,
) : ListDelegationAdapter<List<CarnotTractorUiItem>>() {
    val itemList: MutableList<CarnotTractorUiItem> = mutableListOf()

    init {
        items = itemList

        delegatesManager.addDelegate(
            CarnotTractorsRowDelegateFactory.createProductItemDelegate(preferredSize = preferredSize)
        )
    }

    fun updateItems(items: List<CarnotTractorUiItem>) {
        val result = DiffUtil.calculateDiff(SimpleDiffCallback.Default(itemList, items))
        itemList.clear()
        itemList += items
        result.dispatchUpdatesTo(this)
    }

    /**
     * Counts itemList directly, so the count stays tied to the backing list even if items is
     * reassigned.
     */
    override fun getItemCount(): Int {
        return itemList.size
    }
}
