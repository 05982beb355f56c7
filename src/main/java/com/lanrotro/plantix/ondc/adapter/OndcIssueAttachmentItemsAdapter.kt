/*
 * Lists issue attachments as add-image and image rows; the image delegate gets the retry-upload,
 * remove and open callbacks for its item. updateItems diffs with PayloadDiffCallback against the
 * current list, replaces the contents, and only then notifies the RecyclerView.
 */
package com.lanrotro.plantix.ondc.adapter

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.ondc.delegate.OndcIssueAttachmentItemsDelegateFactory
import com.lanrotro.plantix.ondc.model.OndcIssueAttachmentImageItem
import com.lanrotro.plantix.ondc.model.OndcIssueAttachmentItem
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

class OndcIssueAttachmentItemsAdapter(
    onAddImageClicked: () -> Unit,
    onRetryImageUploadClicked: (OndcIssueAttachmentImageItem) -> Unit,
    onRemoveImageClicked: (OndcIssueAttachmentImageItem) -> Unit,
    onOpenImageClicked: (OndcIssueAttachmentImageItem) -> Unit,
) : ListDelegationAdapter<List<OndcIssueAttachmentItem>>() {

    /**
     * Same instance as items, so the adapter renders whatever this list holds at bind time.
     */
    private val itemList: MutableList<OndcIssueAttachmentItem> = mutableListOf()

    init {
        items = itemList
        with(OndcIssueAttachmentItemsDelegateFactory) {
            delegatesManager.addDelegate(createAddImageItemDelegate(onAddImageClicked))
            delegatesManager.addDelegate(
                createImageItemDelegate(
                    onRetryImageUploadClicked,
                    onRemoveImageClicked,
                    onOpenImageClicked
                )
            )
        }
    }

    fun updateItems(items: List<OndcIssueAttachmentItem>) {
        val diffCallback = PayloadDiffCallback.Default(itemList, items)
        // Computed before clear so the old rows are still there to compare against the new list.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)
        itemList.clear()
        itemList.addAll(items)
        diffResult.dispatchUpdatesTo(this)
    }

}
