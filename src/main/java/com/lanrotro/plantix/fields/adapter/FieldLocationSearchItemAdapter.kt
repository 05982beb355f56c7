/*
 * Backs the field location search list with an adapter-delegates list adapter. It has delegates
 * for location results, loading, sub-head, nothing-found and error rows, and passes in the item
 * click and retry callbacks. Rows live in one backing list shared with the base class. updateItems
 * diffs the old rows against the new ones, then replaces the contents and dispatches the changes.
 */
package com.lanrotro.plantix.fields.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.fields.delegate.FieldLocationSearchItemDelegateFactory
import com.lanrotro.plantix.fields.model.FieldLocationSearchItem
import com.lanrotro.plantix.fields.model.FieldLocationSearchLocationItem
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

internal class FieldLocationSearchItemAdapter(
    onItemClick: (item: FieldLocationSearchLocationItem) -> Unit,
    onRetryButtonClicked: () -> Unit,
) : ListDelegationAdapter<List<FieldLocationSearchItem>>() {
    private val itemList: MutableList<FieldLocationSearchItem> = mutableListOf()

    init {
        items = itemList

        // No view types are given here, so the manager assigns them in the order of these calls;
        // reordering them changes which type each delegate gets.
        delegatesManager
            .addDelegate(
                FieldLocationSearchItemDelegateFactory.createSearchLocationItemDelegate(
                    onItemClick = onItemClick
                )
            )
            .addDelegate(FieldLocationSearchItemDelegateFactory.createSearchLoadingItemDelegate())
            .addDelegate(FieldLocationSearchItemDelegateFactory.createSearchSubHeadItemDelegate())
            .addDelegate(FieldLocationSearchItemDelegateFactory.createSearchNothingFoundItemDelegate())
            .addDelegate(FieldLocationSearchItemDelegateFactory.createSearchErrorItemDelegate(onRetryButtonClicked = onRetryButtonClicked))
    }

    fun updateItems(items: List<FieldLocationSearchItem>) {
        // Computed before the overwrite below, because the old rows are needed for the comparison.
        val result = DiffUtil.calculateDiff(
            PayloadDiffCallback.Default(
                this.itemList,
                items
            )
        )
        this.itemList.clear()
        this.itemList.addAll(items)
        // Dispatched only after itemList holds the new rows, since RecyclerView rebinds from it.
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

}
