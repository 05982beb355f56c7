/*
 * Lists product items through a single delegate that gets the click callback and a preferredSize
 * supplier returning a pair of ints. It keeps one list bound as items and refills it in place
 * after diffing, as the search adapter does.
 */
package com.lanrotro.plantix.dukaan_ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.dukaan_ui.delegate.DukaanRowDelegateFactory
import com.lanrotro.plantix.dukaan_ui.model.DukaanProductUiItem
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

internal class DukaanProductsRowItemAdapter(
    onItemClick: (DukaanProductUiItem) -> Unit,
    preferredSize: () -> Pair<Int, Int>,
) : ListDelegationAdapter<List<DukaanProductUiItem>>() {
    private val itemList: MutableList<DukaanProductUiItem> = mutableListOf()

    override fun getItemCount(): Int {
        return itemList.size
    }

    init {
        items = itemList

        delegatesManager.addDelegate(
            DukaanRowDelegateFactory.createProductItemDelegate(
                onItemClick = onItemClick,
                preferredSize = preferredSize
            )
        )
    }

    fun updateItems(items: List<DukaanProductUiItem>) {
        // The diff is computed against the old contents before they are cleared.
        val result = DiffUtil.calculateDiff(PayloadDiffCallback.Default(this.itemList, items))
        this.itemList.clear()
        this.itemList.addAll(items)
        result.dispatchUpdatesTo(this)
    }
    /**
     * Marks every current position as changed with only the ITEM_HEIGHT payload, so the delegate
     * can do a partial rebind instead of a full one. With no items the range is empty.
     */
    fun updateItemsHeight() {
        notifyItemRangeChanged(0, itemCount, setOf(DukaanProductUiItem.Payload.ITEM_HEIGHT))
    }
}
