/*
 * Drives the address selection list: a head row, one row per address whose select and edit actions
 * report an Int, and an add-address row. Updates go through updateItems, which diffs with
 * PayloadDiffCallback before swapping the contents.
 */
package com.lanrotro.plantix.ondc.adapter

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.ondc.delegate.OndcAddressSelectionItemsDelegateFactory
import com.lanrotro.plantix.ondc.model.OndcAddressSelectionItem
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

class OndcAddressSelectionItemsAdapter(
    onSelectAddress: (Int) -> Unit,
    onEditAddressClicked: (Int) -> Unit,
    onAddAddressClicked: () -> Unit,
) : ListDelegationAdapter<List<OndcAddressSelectionItem>>() {

    private val itemList: MutableList<OndcAddressSelectionItem> = ArrayList()

    init {
        // items points at itemList for the adapter's whole life, so every change has to go through
        // updateItems.
        items = itemList
        with(OndcAddressSelectionItemsDelegateFactory) {
            delegatesManager.addDelegate(createHeadItemDelegate())
            delegatesManager.addDelegate(createAddressItemDelegate(onSelectAddress, onEditAddressClicked))
            delegatesManager.addDelegate(createAddAddressItemDelegate(onAddAddressClicked))
        }
    }

    fun updateItems(items: List<OndcAddressSelectionItem>) {
        val diffCallback = PayloadDiffCallback.Default(itemList, items)
        val diffUtil: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)
        itemList.clear()
        itemList.addAll(items)
        // Dispatching after the swap means the notified positions match what the adapter now
        // holds.
        diffUtil.dispatchUpdatesTo(this)
    }
}
