/*
 * Builds the adapter delegate for promoted product video cards. The card size is read once per
 * created view holder, while the bind block redraws the thumbnail, texts, product card and play
 * buttons for each item. The product click listener is set once at creation and forwards only the
 * product id; the play listeners are set again on every bind because they capture that item's
 * video id and thumbnail.
 */
package com.lanrotro.plantix.dukaan_ui.delegate

import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import coil.load
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.youtube.YoutubeVideo
import com.lanrotro.plantix.dukaan_ui.databinding.DukaanPromotedProductVideoItemBinding
import com.lanrotro.plantix.dukaan_ui.model.DukaanPromotedProductCarouselItem
import com.lanrotro.plantix.youtube_ui.YoutubeThumbnailHelper

internal object DukaanPromotedProductsDelegateFactory {

    /**
     * A video card of preferredSize (width, height): its thumbnail, the texts and, for a promotion
     * with a product, the product card. Play opens the video with its thumbnail.
     */
    fun createVideoItemDelegate(
        onProductClicked: (productId: String) -> Unit,
        onOpenVideoFullscreen: (videoId: String, videoThumbnail: String) -> Unit,
        preferredSize: () -> Pair<Int, Int>,
    ): AdapterDelegate<List<DukaanPromotedProductCarouselItem>> =
        adapterDelegateViewBinding<DukaanPromotedProductCarouselItem, DukaanPromotedProductCarouselItem, DukaanPromotedProductVideoItemBinding>(
            viewBinding = { layoutInflater, parent ->
                DukaanPromotedProductVideoItemBinding.inflate(layoutInflater, parent, false)
            },
            block = {
                val (width, height) = preferredSize()
                binding.root.updateLayoutParams {
                    this.width = width
                    this.height = height
                }
                val overlay = binding.thumbOverlay
                overlay.productView.root.onProductClicked = { product -> onProductClicked(product.id) }
                bind {
                    val video = item.promotedProductVideo
                    // When the video has no thumbnail URL, YoutubeThumbnailHelper derives one from
                    // the video id; the same value is also passed on when opening fullscreen.
                    val thumbnail = video.thumbnailUrl ?: YoutubeThumbnailHelper.getThumbnailUrl(item.videoId)
                    binding.thumbView.load(thumbnail)
                    overlay.videoOverlay.root.bind(video)
                    val product = (video as? YoutubeVideo.DukaanProductVideoPromotion)?.dukaanProduct
                    // Visibility is set on every bind, so a recycled card hides a product left
                    // over from an earlier promotion.
                    overlay.productView.root.isVisible = product != null
                    if (product != null) overlay.productView.root.bindProductResource(Success(product))
                    // Exactly one of the two play buttons is shown, chosen by showYoutubeButton;
                    // both open fullscreen the same way.
                    overlay.playButton.isVisible = !item.showYoutubeButton
                    overlay.youtubePlayButton.isVisible = item.showYoutubeButton
                    overlay.playButton.setOnClickListener { onOpenVideoFullscreen(item.videoId, thumbnail) }
                    overlay.youtubePlayButton.setOnClickListener { onOpenVideoFullscreen(item.videoId, thumbnail) }
                }
            }
        )
}
