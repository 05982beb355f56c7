/*
 * Shows the product search list through one delegate per row kind: product, loading, subheading,
 * nothing found and error. The click and retry callbacks go straight to the delegates that draw
 * those rows. The adapter keeps one private list, bound as items when it is built. updateItems
 * diffs the old list against the new one and then refills that same list in place.
 */
package com.lanrotro.plantix.dukaan_ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.dukaan_ui.delegate.DukaanProductSearchDelegateFactory
import com.lanrotro.plantix.dukaan_ui.model.ProductSearchItem
import com.lanrotro.plantix.dukaan_ui.model.ProductSearchProductItem
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

internal class DukaanProductSearchItemAdapter(
    onItemClick: (ProductSearchProductItem) -> Unit,
    onRetryButtonClicked: () -> Unit
) : ListDelegationAdapter<List<ProductSearchItem>>() {
    private val itemList: MutableList<ProductSearchItem> = mutableListOf()

    override fun getItemCount(): Int {
        return itemList.size
    }

    init {
        // Binds the base class to this one list instance. Later updates change its contents rather
        // than reassigning items, so the base class and getItemCount read the same data.
        items = itemList

        delegatesManager.addDelegate(DukaanProductSearchDelegateFactory.createProductItemDelegate(onItemClick))
        delegatesManager.addDelegate(DukaanProductSearchDelegateFactory.createSearchLoadingItemDelegate())
        delegatesManager.addDelegate(DukaanProductSearchDelegateFactory.createSearchSubHeadItemDelegate())
        delegatesManager.addDelegate(DukaanProductSearchDelegateFactory.createSearchNothingFoundItemDelegate())
        delegatesManager.addDelegate(
            DukaanProductSearchDelegateFactory.createSearchErrorItemDelegate(
                onRetryButtonClicked
            )
        )
    }

    fun updateItems(items: List<ProductSearchItem>) {
        // The diff must run before the list is cleared because the callback reads itemList as the
        // old contents. Dispatching afterwards notifies only the positions that changed.
        val result =
            DiffUtil.calculateDiff(PayloadDiffCallback.Default(this.itemList, items))
        this.itemList.clear()
        this.itemList.addAll(items)
        result.dispatchUpdatesTo(this)
    }
}
