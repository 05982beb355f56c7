/*
 * Shows field carousel items through one delegate and applies each new list by diffing it against
 * the list already held. The adapter's items property points at the same mutable itemList, so
 * updateItems changes what the delegates read before the computed changes are dispatched.
 */
package com.lanrotro.plantix.fields_ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.domain.fields.UserField
import com.lanrotro.plantix.fields_ui.delegate.FieldCarouselItemDelegateFactory
import com.lanrotro.plantix.fields_ui.model.FieldCarouselItem
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

class FieldCarouselItemAdapter(
    onFieldClicked: (UserField) -> Unit,
    preferredSize: () -> Pair<Int, Int>,
) : ListDelegationAdapter<List<FieldCarouselItem>>() {

    val itemList: MutableList<FieldCarouselItem> = mutableListOf()

    init {
        items = itemList
        delegatesManager.addDelegate(
            FieldCarouselItemDelegateFactory.createFieldItemDelegate(
                onFieldClicked = onFieldClicked,
                preferredSize = preferredSize,
            )
        )
    }

    fun updateItems(items: List<FieldCarouselItem>) {
        // The diff is computed while itemList still holds the old entries, and the contents are
        // replaced before dispatching so that reported positions match the new list.
        val fieldCarouselDiffCallback = PayloadDiffCallback.Default(itemList, items)
        val result = DiffUtil.calculateDiff(fieldCarouselDiffCallback)
        itemList.clear()
        itemList.addAll(items)
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
