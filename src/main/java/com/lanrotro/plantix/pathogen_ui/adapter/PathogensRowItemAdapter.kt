/*
 * Shows pathogen rows in a RecyclerView through one delegate from PathogensRowDelegateFactory,
 * which receives the click and sizing callbacks. updateItems diffs the old rows against the new
 * ones, refills the shared itemList in place and then dispatches the changes.
 */
package com.lanrotro.plantix.pathogen_ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.pathogen_ui.delegate.PathogensRowDelegateFactory
import com.lanrotro.plantix.pathogen_ui.model.PathogenRowItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

class PathogensRowItemAdapter(
    onItemClick: ((PathogenRowItem) -> Unit),
    preferredSize: (() -> Pair<Int, Int>?)
) : ListDelegationAdapter<List<PathogenRowItem>>() {

    val itemList = mutableListOf<PathogenRowItem>()

    init {
        // items and itemList are the same list, so changes made in updateItems are seen by the
        // delegate manager without reassigning items.
        items = itemList
        delegatesManager.addDelegate(
            PathogensRowDelegateFactory.createProductItemDelegate(onItemClick, preferredSize)
        )
    }

    fun updateItems(items: List<PathogenRowItem>) {
        val diff = DiffUtil.calculateDiff(
            SimpleDiffCallback.Default(
                itemList,
                items
            )
        )
        // The diff must be calculated before clear(), while itemList still holds the old rows.
        itemList.clear()
        itemList.addAll(items)
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = itemList.size

}
