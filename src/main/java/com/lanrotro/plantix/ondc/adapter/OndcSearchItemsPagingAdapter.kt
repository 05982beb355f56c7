/*
 * Shows paged search results with a single product-row delegate. Its click callback passes the
 * chosen OndcSearchProductItem back to the caller.
 */
package com.lanrotro.plantix.ondc.adapter

import com.lanrotro.plantix.ondc.delegate.OndcSearchItemsDelegateFactory
import com.lanrotro.plantix.ondc.model.OndcSearchItem
import com.lanrotro.plantix.ondc.model.OndcSearchProductItem
import com.lanrotro.plantix.ui.recycler_view.AbsPagingDataDelegateAdapter
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * Recycler view adapter for our ONDC Search items. See [OndcSearchItemsDelegateFactory] for more information about the view types.
 */
internal class OndcSearchItemsPagingAdapter(onProductClicked: (OndcSearchProductItem) -> Unit) :
    AbsPagingDataDelegateAdapter<OndcSearchItem>(SimpleDiffCallback.DefaultItemCallback()) {

    init {
        delegatesManager.addDelegate(
            PRODUCT_ITEM_VIEW_TYPE,
            OndcSearchItemsDelegateFactory.createProductItemDelegate(onProductClicked)
        )
    }

    companion object {
        /**
         * Only product rows are registered here. Recent-head, recent-product and nothing-found
         * rows are handled by OndcSearchStateItemsAdapter under keys 2 to 4.
         */
        private const val PRODUCT_ITEM_VIEW_TYPE = 1
    }
}
