/*
 * Shows provider list items (a head, shop entries and a no-shops entry) in a RecyclerView, sending
 * shop clicks to onShopClicked through the shop delegate, while updateItems diffs the new list
 * against itemList before replacing its contents in place.
 */
package com.lanrotro.plantix.carnot.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.carnot.delegate.CarnotProvidersItemsDelegateFactory
import com.lanrotro.plantix.carnot.model.CarnotProvidersItem
import com.lanrotro.plantix.domain.carnot.CarnotProvider
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

class CarnotProvidersItemsAdapter(onShopClicked: (CarnotProvider) -> Unit) : ListDelegationAdapter<List<CarnotProvidersItem>>() {
    val itemList: MutableList<CarnotProvidersItem> = mutableListOf()

    init {
        items = itemList
        // View types are fixed explicitly here, so they do not depend on the order of these calls.
        delegatesManager.addDelegate(1, CarnotProvidersItemsDelegateFactory.createShopItemDelegate(onShopClicked))
        delegatesManager.addDelegate(0, CarnotProvidersItemsDelegateFactory.createHeadItemDelegate())
        delegatesManager.addDelegate(2, CarnotProvidersItemsDelegateFactory.createNoShopsItemDelegate())
    }

    fun updateItems(items: List<CarnotProvidersItem>) {
        val result = DiffUtil.calculateDiff(SimpleDiffCallback.Default(itemList, items))
        itemList.clear()
        itemList += items
        result.dispatchUpdatesTo(this)
    }
}
