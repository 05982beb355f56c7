/*
 * Builds the RecyclerView adapter delegates that draw each kind of issue conversation entry, using
 * the AdapterDelegates view-binding DSL. Each factory method pairs one subtype of
 * OndcIssueConversationItem with its inflated layout binding. Where a view needs click handlers,
 * the method sets them once, when the view holder is created, and the handlers forward to
 * callbacks supplied by the caller. The bind block then pushes the current item's fields into the
 * root view. The handlers read `item` only when a click happens, so a recycled holder reports the
 * item it is showing at that moment.
 */
package com.lanrotro.plantix.ondc.delegate

import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.domain.ondc.OndcIssue
import com.lanrotro.plantix.ondc.databinding.OndcIssueConversationEmptyItemBinding
import com.lanrotro.plantix.ondc.databinding.OndcIssueConversationEscalateViewBinding
import com.lanrotro.plantix.ondc.databinding.OndcIssueConversationHeadViewBinding
import com.lanrotro.plantix.ondc.databinding.OndcIssueConversationResolutionViewBinding
import com.lanrotro.plantix.ondc.databinding.OndcIssueConversationRespondViewBinding
import com.lanrotro.plantix.ondc.model.OndcIssueConversationEmptyItem
import com.lanrotro.plantix.ondc.model.OndcIssueConversationEscalatedItem
import com.lanrotro.plantix.ondc.model.OndcIssueConversationInitialItem
import com.lanrotro.plantix.ondc.model.OndcIssueConversationItem
import com.lanrotro.plantix.ondc.model.OndcIssueConversationResolutionItem
import com.lanrotro.plantix.ondc.model.OndcIssueConversationResponseItem
import com.lanrotro.plantix.ondc.model.OndcIssueDetailsAttachmentImageItem

internal object OndcIssueConversationItemsDelegateFactory {

    internal fun createInitialItemDelegate(
        onImageClicked: (OndcIssueDetailsAttachmentImageItem, List<OndcIssueDetailsAttachmentImageItem>) -> Unit,
    ): AdapterDelegate<List<OndcIssueConversationItem>> {
        return adapterDelegateViewBinding<OndcIssueConversationInitialItem, OndcIssueConversationItem, OndcIssueConversationHeadViewBinding>(
            { layoutInflater, root -> OndcIssueConversationHeadViewBinding.inflate(layoutInflater, root, false) }
        ) {
            // Animates the layout change on the parent, skipping the animation when the parent is
            // not a ViewGroup. It then flips the view's flag and copies it into the item, so a
            // later bind of the same item passes the stored state back instead of collapsing the
            // view.
            binding.root.onExpandClicked = {
                binding.root.parent.let { it as? ViewGroup }?.let { root ->
                    TransitionManager.beginDelayedTransition(
                        root, AutoTransition()
                    )
                }
                binding.root.isExpanded = !binding.root.isExpanded
                item.isExpanded = binding.root.isExpanded
            }
            // The caller's callback is handed to the view unchanged. The view decides which image
            // and which image list to report.
            binding.root.onIssueImageClicked = onImageClicked
            bind {
                binding.root.bind(
                    item.issueType,
                    item.description,
                    item.images,
                    item.issueId,
                    item.reportDate,
                    item.isExpanded,
                )
            }
        }
    }

    internal fun createEmptyItemDelegate(): AdapterDelegate<List<OndcIssueConversationItem>> {
        // The empty placeholder only inflates its layout and has no bind block, since the item
        // carries no data to show.
        return adapterDelegateViewBinding<OndcIssueConversationEmptyItem, OndcIssueConversationItem, OndcIssueConversationEmptyItemBinding>(
            { layoutInflater, root -> OndcIssueConversationEmptyItemBinding.inflate(layoutInflater, root, false) }
        ) {
        }
    }

    internal fun createEscalatedItemDelegate(): AdapterDelegate<List<OndcIssueConversationItem>> {
        return adapterDelegateViewBinding<OndcIssueConversationEscalatedItem, OndcIssueConversationItem, OndcIssueConversationEscalateViewBinding>(
            { layoutInflater, root -> OndcIssueConversationEscalateViewBinding.inflate(layoutInflater, root, false) }
        ) {
            bind {
                // Inside `run`, `date` and `description` resolve to the event's properties.
                item.event.run {
                    binding.root.bind(date, description)
                }
            }
        }
    }

    internal fun createResolutionItemDelegate(
        onAcceptResolutionClicked: (OndcIssue.TimelineEvent) -> Unit,
        onEscalateClicked: (String) -> Unit
    ): AdapterDelegate<List<OndcIssueConversationItem>> {
        return adapterDelegateViewBinding<OndcIssueConversationResolutionItem, OndcIssueConversationItem, OndcIssueConversationResolutionViewBinding>(
            { layoutInflater, root -> OndcIssueConversationResolutionViewBinding.inflate(layoutInflater, root, false) }
        ) {
            // Each click reads the currently bound `item`. A recycled holder therefore sends the
            // event of the resolution it now shows, not the one it was created for.
            binding.root.onAcceptResolutionClicked = {
                onAcceptResolutionClicked(item.event)
            }
            binding.root.onEscalateClicked = {
                onEscalateClicked(item.issueId)
            }

            bind {
                item.event.run {
                    // The first argument is null here. The resolution and state come from the item
                    // itself rather than from the event.
                    binding.root.bind(null, date, description, item.resolution, item.state)
                }

            }
        }
    }

    internal fun createResponseItemDelegate(
        onOpenInfoThreadClicked: (String, String) -> Unit,
    ): AdapterDelegate<List<OndcIssueConversationItem>> {
        return adapterDelegateViewBinding<OndcIssueConversationResponseItem, OndcIssueConversationItem, OndcIssueConversationRespondViewBinding>(
            { layoutInflater, root -> OndcIssueConversationRespondViewBinding.inflate(layoutInflater, root, false) }
        ) {
            // Sends both ids so the caller can open the thread for this issue's specific
            // information request.
            binding.root.onOpenResponseThreadClicked = {
                onOpenInfoThreadClicked(item.issueId, item.infoRequest.requestId)
            }
            bind {
                val infoRequest = item.infoRequest
                val response = infoRequest.clientResponse
                // When the client has answered, the replied layout gets both the request date and
                // the response date. With no client response, the new-response layout gets only
                // the request date and message.
                if (response != null)
                    binding.root.bindAsRepliedResponse(
                        null, infoRequest.date,
                        response.date,null, infoRequest.message
                    )
                else
                    binding.root.bindAsNewResponse(null, infoRequest.date,null, infoRequest.message)
            }
        }
    }
}
