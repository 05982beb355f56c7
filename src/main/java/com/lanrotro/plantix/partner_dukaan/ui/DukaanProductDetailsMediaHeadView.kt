/*
 * Shows a product's media as a horizontal pager: the product image always comes first, followed by
 * any videos, with a page indicator and a "watch video" badge above it. Callers fill the pager
 * through bindMedia or showPlaceHolder. Each of these replaces the adapter's single shared item
 * list, sets the indicator and badge, and detaches the page callback, re-attaching it only when
 * there are videos. The adapter hands each item type to its own delegate. The image delegate loads
 * the SD image first and, once that succeeds, layers the HD image over it. Taps reach the host
 * through the two callback properties, which do nothing until set.
 */
package com.lanrotro.plantix.partner_dukaan.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import coil.load
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.target.ImageViewTarget
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.domain.youtube.YoutubeVideo
import com.lanrotro.plantix.partner_dukaan.R
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanProductDetailsMediaHeadBinding
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanProductDetailsMediaImageItemBinding
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanProductDetailsMediaVideoItemBinding
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.youtube_ui.YoutubeThumbnailHelper
import com.lanrotro.plantix.youtube_ui.YoutubeThumbnailVersion

class DukaanProductDetailsMediaHeadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this view as the parent attaches the inflated layout directly inside this
     * ConstraintLayout.
     */
    private val binding =
        DukaanProductDetailsMediaHeadBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Fired only for images that have an hdUri. The image view is passed as the anchor.
     */
    var onImageClicked: (image: ProductImageItem, anchorView: View) -> Unit = { _, _ -> }
    var onOpenVideoFullscreen: (videoId: String, videoThumbnailUrl: String?) -> Unit = { _, _ -> }
    private val pagerAdapter = PagerAdapter()
    /**
     * Position 0 always holds the product image, because bindMedia puts it first, so the badge
     * shows only while that page is selected.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val videoBadgeNeeded = position == 0
            // A transition starts only when the badge's visibility actually changes, not on every
            // page swipe.
            if (videoBadgeNeeded != (binding.watchVideoBadge.isVisible)) {
                // Make sure the transition does not animate the recycler view.
                val transition = AutoTransition().apply {
                    excludeChildren(binding.viewPager, true)
                }
                TransitionManager.beginDelayedTransition(this@DukaanProductDetailsMediaHeadView, transition)
                binding.watchVideoBadge.isVisible = videoBadgeNeeded
            }
        }
    }

    init {
        binding.pagerIndicator.attachToViewPager2(binding.viewPager)
        binding.viewPager.adapter = pagerAdapter

        // Index 1 is the first video in bindMedia's list. The badge is only enabled when videos
        // exist, so this index is never out of range.
        binding.watchVideoBadge.setOnClickListener {
            binding.viewPager.setCurrentItem(1, true)
        }
    }

    private fun createImageItemDelegate() =
        adapterDelegateViewBinding<ProductImageItem, PagerItem, DukaanProductDetailsMediaImageItemBinding>(
            { layoutInflater, parent -> DukaanProductDetailsMediaImageItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            // This listener is set once per view holder and reads the currently bound item at tap
            // time, so the hdUri check runs again for each tap.
            binding.imageClickView.setOnClickListener {
                if (item.hdUri != null) {
                    onImageClicked.invoke(item, binding.image)
                }
            }
            // The click target starts enabled only when hdUri exists. The SD result then overrides
            // this: success enables it and failure disables it.
            bind { _ ->
                binding.imageClickView.isEnabled = item.hdUri != null

                val sdUri = item.sdUri
                val hdUri = item.hdUri
                val placeholderRes = R.drawable.dukaan_product_image_placeholder_large
                // With a null sdUri the fallback placeholder is shown. A load failure shows the
                // same drawable through error().
                binding.image.load(sdUri) {
                    crossfade(true)
                    fallback(placeholderRes)
                    error(placeholderRes)
                    placeholder(placeholderRes)
                    listener(object : ImageRequest.Listener {
                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            // This also runs when hdUri is null. For example, with sdUri set and
                            // hdUri null, the view becomes clickable, but the click listener's
                            // hdUri check means no callback fires.
                            binding.imageClickView.isEnabled = true
                            binding.image.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@adapterDelegateViewBinding.context,
                                    com.lanrotro.plantix.ui.R.color.white
                                )
                            )
                            // With no HD image, or an HD URI equal to the SD one, the SD image
                            // already shown is final.
                            if (hdUri == null) return
                            if (sdUri == hdUri) return
                            // Load the HD image on top of the already shown SD image.
                            binding.image.load(hdUri) {
                                // Using the SD result's memory cache key as the placeholder keeps
                                // the SD image on screen while the HD request runs.
                                placeholderMemoryCacheKey(result.memoryCacheKey)
                                crossfade(true)
                                target(object : ImageViewTarget(binding.image) {
                                    // Holds the SD placeholder so that onError can put it back
                                    // instead of clearing the view.
                                    private var previewDrawable: Drawable? = null

                                    override fun onStart(placeholder: Drawable?) {
                                        previewDrawable = placeholder
                                        updateDrawable(placeholder)
                                    }

                                    // Keep showing the SD image if the HD image fails.
                                    override fun onError(error: Drawable?) {
                                        updateDrawable(previewDrawable)
                                    }

                                    override fun onSuccess(result: Drawable) {
                                        updateDrawable(result)
                                    }
                                })
                            }
                        }

                        // When the SD load fails, tapping is disabled and the surface colour is
                        // set behind the error placeholder.
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            binding.imageClickView.isEnabled = false
                            binding.image.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@adapterDelegateViewBinding.context,
                                    com.lanrotro.plantix.ui.R.color.m3_surface_container
                                )
                            )
                        }
                    })
                }
            }
        }

    /**
     * The placeholder item carries no data, so the static image and disabled click are set once
     * when the view is created, with no bind block.
     */
    private fun createPlaceHolderImageItemDelegate() =
        adapterDelegateViewBinding<ProductPlaceHolderImageItem, PagerItem, DukaanProductDetailsMediaImageItemBinding>(
            { layoutInflater, parent -> DukaanProductDetailsMediaImageItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            binding.imageClickView.isEnabled = false
            binding.image.setImageResource(R.drawable.dukaan_product_image_placeholder_large)
        }

    private fun createVideoItemDelegate() =
        adapterDelegateViewBinding<VideoItem, PagerItem, DukaanProductDetailsMediaVideoItemBinding>(
            { layoutInflater, parent -> DukaanProductDetailsMediaVideoItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            // Overlay padding and background are set once per created view, not on each bind.
            binding.videoOverlay.root.run {
                updatePadding(bottom = 16.dpToPx.toInt())
                setBackgroundResource(R.drawable.dukaan_details_media_head_video_overlay_background)
            }

            // The play button and the overlay both open the same fullscreen callback with the
            // currently bound video.
            binding.playButton.setOnClickListener { onOpenVideoFullscreen.invoke(item.videoId, item.video.thumbnailUrl) }
            binding.videoOverlay.root.setOnClickListener { onOpenVideoFullscreen.invoke(item.videoId, item.video.thumbnailUrl) }
            // The video's own thumbnail URL is preferred. Without one, a URL is built from
            // videoId.
            bind { _ ->
                val videoThumbnail = item.video.thumbnailUrl ?: YoutubeThumbnailHelper.getThumbnailUrl(
                    item.videoId, // Use the max resolution version.
                    YoutubeThumbnailVersion.DEFAULT_MAX_RESOLUTION
                )
                binding.thumbView.load(videoThumbnail) {
                    crossfade(true)
                }

                // The overlay's bind receives the whole video object.
                binding.videoOverlay.root.bind(item.video)
            }
        }

    /**
     * The sealed interface lets each delegate claim exactly one item type in the shared list.
     */
    sealed interface PagerItem
    data class VideoItem(val video: YoutubeVideo.DukaanProductDetailsVideo, val videoId: String) : PagerItem
    data class ProductImageItem(
        val hdUri: Uri?,
        val sdUri: Uri?
    ) : PagerItem

    /**
     * A single object instance, because every placeholder page is identical.
     */
    object ProductPlaceHolderImageItem : PagerItem

    /**
     * For example, one image and two videos give three pages, with the indicator and badge
     * visible. An empty video list gives one page with the indicator invisible and the badge
     * hidden.
     */
    fun bindMedia(productImage: ProductImageItem, videos: List<VideoItem>) {
        // Make sure the transition does not animate the recycler view.
        val transition = AutoTransition().apply {
            excludeChildren(binding.viewPager, true)
        }
        TransitionManager.beginDelayedTransition(this, transition)
        // Removing the callback first means repeated calls never register it twice. With no videos
        // it stays removed, so page changes cannot show the badge.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        pagerAdapter.update(listOf(productImage) + videos)
        binding.pagerIndicator.isInvisible = videos.isEmpty()
        binding.watchVideoBadge.isVisible = videos.isNotEmpty()
        binding.watchVideoBadge.isEnabled = videos.isNotEmpty()
        if (videos.isNotEmpty()) {
            binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        }
    }

    /**
     * Replaces all content with a single static placeholder page and hides the indicator and the
     * badge.
     */
    fun showPlaceHolder() {
        // Make sure the transition does not animate the recycler view.
        val transition = AutoTransition().apply {
            excludeChildren(binding.viewPager, true)
        }
        TransitionManager.beginDelayedTransition(this, transition)
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        pagerAdapter.update(listOf(ProductPlaceHolderImageItem))
        binding.pagerIndicator.isInvisible = true
        binding.watchVideoBadge.isGone = true
        binding.watchVideoBadge.isEnabled = false
    }

    /**
     * This is an inner class so the delegates it creates can reach the outer view's click
     * callbacks.
     */
    private inner class PagerAdapter : ListDelegationAdapter<List<PagerItem>>() {
        /**
         * The base class's items refers to this same list, so update mutates it in place and
         * getItemCount reads its size.
         */
        private val pagerItems = mutableListOf<PagerItem>()

        fun update(newItems: List<PagerItem>) {
            pagerItems.clear()
            pagerItems.addAll(newItems)
            // A full data-set change rebinds every page, because the new list is not diffed
            // against the old one.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = pagerItems.size

        init {
            items = pagerItems
            // Each delegate handles only its own PagerItem subtype. An item of any other type has
            // no matching delegate.
            delegatesManager.addDelegate(createImageItemDelegate())
            delegatesManager.addDelegate(createVideoItemDelegate())
            delegatesManager.addDelegate(createPlaceHolderImageItemDelegate())
        }
    }
}
