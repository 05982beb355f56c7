/*
 * Shows order price lines, all drawn by one price delegate from
 * OndcTotalOrderPriceItemsDelegateFactory. updateItems diffs the new lines against the held list,
 * replaces its contents and dispatches the changes.
 */
package com.lanrotro.plantix.ondc.adapter

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.ondc.delegate.OndcTotalOrderPriceItemsDelegateFactory
import com.lanrotro.plantix.ondc.ui.OndcOrderPriceUiItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

internal class OndcTotalOrderPriceItemsAdapter : ListDelegationAdapter<List<OndcOrderPriceUiItem>>() {

    private val itemList = mutableListOf<OndcOrderPriceUiItem>()

    init {
        items = itemList
        with(delegatesManager) {
            // The delegate is registered without an explicit key, so the delegates manager assigns
            // its view type itself.
            addDelegate(OndcTotalOrderPriceItemsDelegateFactory.createPriceItemDelegate())
        }
    }

    fun updateItems(items: List<OndcOrderPriceUiItem>) {
        val diffResult = DiffUtil.calculateDiff(SimpleDiffCallback.Default(itemList, items))
        itemList.clear()
        itemList.addAll(items)
        diffResult.dispatchUpdatesTo(this)
    }
}
