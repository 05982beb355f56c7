package com.lanrotro.plantix.ondc.delegate

import androidx.appcompat.widget.AppCompatImageView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.ondc.databinding.OndcIssueDetailsImageItemBinding
import com.lanrotro.plantix.ondc.model.OndcIssueDetailsAttachmentImageItem
import com.lanrotro.plantix.ondc.model.OndcIssueDetailsAttachmentItem
import com.lanrotro.plantix.ui.utils.dpToPx

/**
 * Adapter delegate factory for issue detail attachments that are displayed from image URLs.
 */
object OndcIssueDetailsAttachmentItemsDelegateFactory {

    /**
     * Creates an adapter delegate that accepts a single callback to handle open image clicks.
     */
    internal fun createImageItemDelegate(
        onOpenImageClicked: (OndcIssueDetailsAttachmentImageItem) -> Unit
    ) = adapterDelegateViewBinding<OndcIssueDetailsAttachmentImageItem, OndcIssueDetailsAttachmentItem, OndcIssueDetailsImageItemBinding>(
        { layoutInflater, root -> OndcIssueDetailsImageItemBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is OndcIssueDetailsAttachmentImageItem }
    ) {
        // Set the click listener directly on the root view.
        binding.root.setOnClickListener {
            // `item` is read at click time, so a recycled holder reports the item it currently
            // shows.
            onOpenImageClicked(item)
        }

        // A new request is enqueued on every bind. Coil replaces an earlier request on the same
        // target view, so a recycled holder does not keep loading the old URL.
        bind {
            // Use Coil to load the image from the URL.
            val image: AppCompatImageView = binding.image
            val loader: ImageLoader = Coil.imageLoader(image.context)
            val builder = ImageRequest.Builder(image.context).data(item.imageUrl).target(image)
            builder.crossfade(true)
            // The transformation takes its radius in pixels, so the 12 is passed through the dp
            // conversion.
            builder.transformations(RoundedCornersTransformation(12.dpToPx))
            loader.enqueue(builder.build())
        }
    }
}
