/*
 * Feeds the address search RecyclerView with loading, no-results, address result, error and
 * use-location rows, each bound by its own delegate that gets the matching click callback. Callers
 * push a whole new list through updateItems, which animates only the rows that changed.
 */
package com.lanrotro.plantix.ondc.adapter

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.ondc.delegate.OndcAddressSearchItemsDelegateFactory
import com.lanrotro.plantix.ondc.model.OndcAddressSearchItem
import com.lanrotro.plantix.ondc.model.OndcAddressSearchResultItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

class OndcAddressSearchItemsAdapter(
    onAddressResultClicked: (OndcAddressSearchResultItem) -> Unit,
    onRetryButtonClicked: () -> Unit,
    onUseLocationClicked: () -> Unit
) : ListDelegationAdapter<List<OndcAddressSearchItem>>() {

    /**
     * Backing list shared with items from init on; updates change its contents in place rather
     * than reassigning items.
     */
    private val itemList: MutableList<OndcAddressSearchItem> = ArrayList()

    init {
        items = itemList
        with(OndcAddressSearchItemsDelegateFactory) {
            delegatesManager.addDelegate(createLoadingItemDelegate())
            delegatesManager.addDelegate(createNoResultsItemDelegate())
            delegatesManager.addDelegate(createAddressResultItemDelegate(onAddressResultClicked))
            delegatesManager.addDelegate(createErrorItemDelegate(onRetryButtonClicked))
            delegatesManager.addDelegate(createUseLocationItemDelegate(onUseLocationClicked))
        }
    }

    fun updateItems(items: List<OndcAddressSearchItem>) {
        val diffCallback = SimpleDiffCallback.Default(itemList, items)
        // Runs synchronously, so it compares the old contents before the clear below empties them.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)
        itemList.clear()
        itemList.addAll(items)
        diffResult.dispatchUpdatesTo(this)
    }
}
