/*
 * Lists issue history as issue rows that open details when tapped, plus an empty-history row whose
 * OK action calls onEmptyHistoryOkClicked. updateItems swaps in a new list with a
 * SimpleDiffCallback diff so unchanged rows keep their views.
 */
package com.lanrotro.plantix.ondc.adapter

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.ondc.delegate.OndcIssueHistoryItemsDelegateFactory
import com.lanrotro.plantix.ondc.model.OndcIssueHistoryIssueItem
import com.lanrotro.plantix.ondc.model.OndcIssueHistoryItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

class OndcIssueHistoryItemsAdapter(
    onEmptyHistoryOkClicked: () -> Unit,
    onOpenIssueDetailsClicked: (clickedItem: OndcIssueHistoryIssueItem) -> Unit,
) : ListDelegationAdapter<List<OndcIssueHistoryItem>>() {

    private val itemList: MutableList<OndcIssueHistoryItem> = mutableListOf()

    init {
        items = itemList
        // Each delegate added without an explicit number takes the next free view type, so
        // reordering these calls renumbers the types.
        with(OndcIssueHistoryItemsDelegateFactory) {
            delegatesManager.addDelegate(createEmptyHistoryItemDelegate(onEmptyHistoryOkClicked))
            delegatesManager.addDelegate(createIssueItemDelegate(onOpenIssueDetailsClicked))
        }
    }

    fun updateItems(items: List<OndcIssueHistoryItem>) {
        val diffCallback = SimpleDiffCallback.Default(itemList, items)
        val diffUtil: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)
        itemList.clear()
        itemList.addAll(items)
        diffUtil.dispatchUpdatesTo(this)
    }

}
