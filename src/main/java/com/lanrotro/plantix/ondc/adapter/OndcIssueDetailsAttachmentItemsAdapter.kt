/*
 * Shows the image attachments in issue details, each row bound by the one image delegate, which
 * forwards taps to onOpenImageClicked. Unlike OndcIssueAttachmentItemsAdapter, it registers no
 * add-image delegate and diffs with SimpleDiffCallback.
 */
package com.lanrotro.plantix.ondc.adapter

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.ondc.delegate.OndcIssueDetailsAttachmentItemsDelegateFactory
import com.lanrotro.plantix.ondc.model.OndcIssueDetailsAttachmentImageItem
import com.lanrotro.plantix.ondc.model.OndcIssueDetailsAttachmentItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

class OndcIssueDetailsAttachmentItemsAdapter(
    onOpenImageClicked: (item: OndcIssueDetailsAttachmentImageItem) -> Unit,
) : ListDelegationAdapter<List<OndcIssueDetailsAttachmentItem>>() {

    /**
     * Held as items from init onward; updateItems refills it rather than assigning a new list.
     */
    private val itemList: MutableList<OndcIssueDetailsAttachmentItem> = mutableListOf()

    init {
        items = itemList
        with(OndcIssueDetailsAttachmentItemsDelegateFactory) {
            delegatesManager.addDelegate(createImageItemDelegate(onOpenImageClicked))
        }
    }

    fun updateItems(items: List<OndcIssueDetailsAttachmentItem>) {
        val diffCallback = SimpleDiffCallback.Default(itemList, items)
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)
        itemList.clear()
        itemList.addAll(items)
        diffResult.dispatchUpdatesTo(this)
    }

}
