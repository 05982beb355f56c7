package com.lanrotro.plantix.ondc.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.ondc.databinding.OndcAttachmentImageItemBinding
import com.lanrotro.plantix.ondc.databinding.OndcIssueAddImageItemBinding
import com.lanrotro.plantix.ondc.model.OndcIssueAttachmentAddImageItem
import com.lanrotro.plantix.ondc.model.OndcIssueAttachmentImageItem
import com.lanrotro.plantix.ondc.model.OndcIssueAttachmentItem

/**
 * Builds the delegates for the attachment list. Each one claims its items by subtype in `on`, so
 * both can serve one adapter over OndcIssueAttachmentItem.
 */
object OndcIssueAttachmentItemsDelegateFactory {

    /**
     * Creates an adapter delegate for the "Add Image" button.
     */
    internal fun createAddImageItemDelegate(
        onAddImageClicked: () -> Unit
    ): AdapterDelegate<List<OndcIssueAttachmentItem>> {
        return adapterDelegateViewBinding<OndcIssueAttachmentAddImageItem, OndcIssueAttachmentItem, OndcIssueAddImageItemBinding>(
            { layoutInflater, root -> OndcIssueAddImageItemBinding.inflate(layoutInflater, root, false) },
            on = { item, _, _ -> item is OndcIssueAttachmentAddImageItem }
        ) {
            // This is registered once per view holder. The callback takes no item, so nothing
            // needs updating on bind.
            binding.root.setOnClickListener {
                onAddImageClicked()
            }
        }
    }

    /**
     * Creates an adapter delegate that takes three separate, direct callbacks for handling clicks.
     */
    internal fun createImageItemDelegate(
        onRetryImageUploadClicked: (OndcIssueAttachmentImageItem) -> Unit,
        onRemoveImageClicked: (OndcIssueAttachmentImageItem) -> Unit,
        onOpenImageClicked: (OndcIssueAttachmentImageItem) -> Unit
    ) = adapterDelegateViewBinding<OndcIssueAttachmentImageItem, OndcIssueAttachmentItem, OndcAttachmentImageItemBinding>(
        { layoutInflater, root -> OndcAttachmentImageItemBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is OndcIssueAttachmentImageItem }
    ) {
        // It directly wires the callbacks to the item view.

        // 1. Opening the image triggers the open callback.
        binding.root.onOpenImageClicked = {
            // The listeners are set once when the holder is created, but `item` is read at click
            // time, so each click reports the item bound last.
            onOpenImageClicked(item)
        }

        // 2. Removing the image triggers the remove callback.
        binding.root.onRemoveImageClicked = {
            onRemoveImageClicked(item)
        }

        // 3. Retrying the upload triggers the retry callback.
        binding.root.onRetryUploadClicked = {
            onRetryImageUploadClicked(item)
        }

        // This runs on every bind, including recycled holders, so all view state that depends on
        // the item is set here.
        bind {
            binding.root.bind(item.sourceUri, item.imageRes, item.showRemoveOption)
        }
    }
}
