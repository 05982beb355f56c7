/*
 * Shows pathogen rows, section heads and info boxes through three delegates, and only pathogen
 * rows receive the selection callback. updateItems diffs the old list against the new one,
 * replaces the contents of one shared mutable list, then tells the view about the changes.
 */
package com.lanrotro.plantix.plant_protection_product_ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter
import com.lanrotro.plantix.plant_protection_product_ui.delegate.PPPPathogenSelectionItemDelegateFactory
import com.lanrotro.plantix.plant_protection_product_ui.model.PPPPathogenItem
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

class PPPPathogenSelectionItemsAdapter(
    onSelectPathogen: (pathogenId: Int) -> Unit
) : AbsDelegationAdapter<List<PPPPathogenItem>>() {

    val itemList: MutableList<PPPPathogenItem> = mutableListOf()

    init {
        // The base adapter holds this same list object, so the delegates see every change that
        // updateItems makes in place.
        items = itemList
        with(PPPPathogenSelectionItemDelegateFactory) {
            delegatesManager.addDelegate(createPathogenSelectionItemDelegate(onSelectPathogen))
            delegatesManager.addDelegate(createPathogenSectionHeadItemDelegate())
            delegatesManager.addDelegate(createSectionInfoBoxItemDelegate())
        }
    }

    fun updateItems(items: List<PPPPathogenItem>) {
        // The diff runs at once and reads itemList, so it has to finish before the list is
        // cleared.
        val diffResult = DiffUtil.calculateDiff(PayloadDiffCallback.Default(itemList, items))

        itemList.clear()
        itemList.addAll(items)

        // The notifications are sent only after the contents change, so the counts they report
        // match getItemCount.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
