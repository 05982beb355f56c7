/*
 * Renders an issue conversation as typed rows (initial report, response, resolution, escalated and
 * empty), each with its own delegate. Callbacks go by row type: image taps to the initial row,
 * info-thread opening to responses, accept and escalate to resolutions. updateItems replaces the
 * list using a SimpleDiffCallback diff.
 */
package com.lanrotro.plantix.ondc.adapter

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.domain.ondc.OndcIssue
import com.lanrotro.plantix.ondc.delegate.OndcIssueConversationItemsDelegateFactory
import com.lanrotro.plantix.ondc.model.OndcIssueConversationItem
import com.lanrotro.plantix.ondc.model.OndcIssueDetailsAttachmentImageItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * onImageClicked receives the tapped image along with the whole image list it came from.
 */
class OndcIssueConversationItemsAdapter(
    onImageClicked: (clickedImageItem: OndcIssueDetailsAttachmentImageItem, allImages: List<OndcIssueDetailsAttachmentImageItem>) -> Unit,
    onAcceptResolutionClicked: (OndcIssue.TimelineEvent) -> Unit,
    onEscalateClicked: (String) -> Unit,
    onOpenInfoThreadClicked: (String, String) -> Unit,
) : ListDelegationAdapter<List<OndcIssueConversationItem>>() {

    private val itemList: MutableList<OndcIssueConversationItem> = mutableListOf()

    init {
        items = itemList
        with(OndcIssueConversationItemsDelegateFactory) {
            delegatesManager.addDelegate(createInitialItemDelegate(onImageClicked))
            delegatesManager.addDelegate(createResponseItemDelegate(onOpenInfoThreadClicked))
            delegatesManager.addDelegate(createResolutionItemDelegate(onAcceptResolutionClicked, onEscalateClicked))
            delegatesManager.addDelegate(createEscalatedItemDelegate())
            delegatesManager.addDelegate(createEmptyItemDelegate())
        }
    }

    fun updateItems(items: List<OndcIssueConversationItem>) {
        val diffCallback = SimpleDiffCallback.Default(itemList, items)
        // Diff is taken before clear and dispatched after addAll, so notifications map old
        // positions onto the updated list.
        val diffUtil: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)
        itemList.clear()
        itemList.addAll(items)
        diffUtil.dispatchUpdatesTo(this)
    }

}
