/*
 * Shows the non-paged states of the search screen: a recently viewed header, recently viewed
 * products and a nothing-found row. Each is drawn by a delegate from
 * OndcSearchItemsDelegateFactory. Clicks on a recent product go to onRecentProductClicked, which
 * does nothing by default. updateItems diffs against the held list before swapping its contents,
 * so RecyclerView receives granular change notifications.
 */
package com.lanrotro.plantix.ondc.adapter

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.domain.ondc.OndcRecentlyViewedProduct
import com.lanrotro.plantix.ondc.delegate.OndcSearchItemsDelegateFactory
import com.lanrotro.plantix.ondc.model.OndcSearchItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * Recycler view adapter for our ONDC Search items. See [OndcSearchItemsDelegateFactory] for more information about the view types.
 */
internal class OndcSearchStateItemsAdapter(
    onRecentProductClicked: (OndcRecentlyViewedProduct) -> Unit = { }
) : ListDelegationAdapter<List<OndcSearchItem>>() {

    private val itemList: MutableList<OndcSearchItem> = mutableListOf()

    init {
        // items shares itemList, so the in-place edits in updateItems are what the delegates
        // render.
        items = itemList
        with(delegatesManager) {
            addDelegate(RECENTLY_VIEWED_HEAD_VIEW_TYPE, OndcSearchItemsDelegateFactory.createRecentHeadItemDelegate())
            addDelegate(
                RECENTLY_VIEWED_PRODUCT_VIEW_TYPE,
                OndcSearchItemsDelegateFactory.createRecentProductItemDelegate(onRecentProductClicked)
            )
            addDelegate(NOTHING_FOUND_VIEW_TYPE, OndcSearchItemsDelegateFactory.createNothingFoundItemDelegate())
        }
    }

    fun updateItems(items: List<OndcSearchItem>) {
        // The diff is computed before the clear, while itemList still holds the old entries to
        // compare against.
        val diffResult = DiffUtil.calculateDiff(SimpleDiffCallback.Default(itemList, items))
        itemList.clear()
        itemList.addAll(items)
        diffResult.dispatchUpdatesTo(this)
    }

    companion object {
        private const val RECENTLY_VIEWED_PRODUCT_VIEW_TYPE = 2
        private const val RECENTLY_VIEWED_HEAD_VIEW_TYPE = 3
        private const val NOTHING_FOUND_VIEW_TYPE = 4
    }
}
