/*
 * Shows paged order history entries in a RecyclerView. It registers one delegate for order rows,
 * and that delegate forwards each clicked order to the callback given to the constructor. Diffing
 * of incoming pages is handed to SimpleDiffCallback.DefaultItemCallback through the base adapter.
 */
package com.lanrotro.plantix.ondc.adapter

import com.lanrotro.plantix.ondc.delegate.OndcOrderHistoryItemsDelegateFactory
import com.lanrotro.plantix.ondc.model.OndcOrderHistoryItem
import com.lanrotro.plantix.ondc.model.OndcOrderHistoryOrderItem
import com.lanrotro.plantix.ui.recycler_view.AbsPagingDataDelegateAdapter
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

internal class OndcOrderHistoryItemsPagingAdapter(
    onOpenOrderDetailsClicked: (OndcOrderHistoryOrderItem) -> Unit,
) : AbsPagingDataDelegateAdapter<OndcOrderHistoryItem>(SimpleDiffCallback.DefaultItemCallback()) {

    init {
        delegatesManager.addDelegate(
            ORDER_ITEM_VIEW_TYPE,
            OndcOrderHistoryItemsDelegateFactory.createOrderItemDelegate(
                onOpenOrderDetailsClicked = onOpenOrderDetailsClicked
            )
        )
    }

    companion object {
        private const val ORDER_ITEM_VIEW_TYPE = 1
    }
}
