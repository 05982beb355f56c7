/*
 * Shows a swipeable carousel of AdaptiveUrl images, with a line indicator and an image count that
 * appear only when there are two or more images. bindImages copies the list into the inner
 * adapter. Each holder first loads the THUMB size, and once that succeeds it swaps in the SD size,
 * using the thumbnail as the placeholder. A page transformer pulls neighbouring pages toward the
 * centre and shrinks them so the next image peeks in. The indicator fades in on drag and fades out
 * through one shared runnable, which stopAnimations cancels; binding exists only after
 * onFinishInflate, so the public methods must run after inflation.
 */
package com.lanrotro.plantix.pathogen_ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.target.ImageViewTarget
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.pathogen_ui.databinding.PathogenImagePagerBinding
import com.lanrotro.plantix.pathogen_ui.databinding.PathogenImagePagerItemBinding
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.recycler_view.HorizontalMarginItemDecoration
import com.lanrotro.plantix.ui.utils.dpToPx
import kotlin.math.abs
import com.lanrotro.plantix.res.R as ResR

class PathogenImagesPager @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle:
    Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * Pixel distance the neighbouring page is pulled toward the current one; added to
     * itemHorizontalMargin, it gives the transformer's shift per page.
     */
    private val nextItemOverlap = 40.dpToPx
    private val itemHorizontalMargin = 16.dpToPx.toInt()
    private lateinit var binding: PathogenImagePagerBinding
    /**
     * Lazy so resources are read on first use. A page at position 1 (the next page) gets
     * translationX = -(overlap + margin), which pulls it back over the gap and the overlap, and
     * scaleY = 1 - 0.1 = 0.9; at position 0.5 it gets scaleY 0.95. In RTL the factor is negated,
     * so pages shift the other way.
     */
    private val pageTransformer: ViewPager2.PageTransformer by lazy {
        val transactionFactor = if (resources.getBoolean(R.bool.is_rtl)) {
            -(nextItemOverlap + itemHorizontalMargin)
        } else {
            nextItemOverlap + itemHorizontalMargin.toFloat()
        }
        ViewPager2.PageTransformer { page, position ->
            val offsetX = -transactionFactor * position
            page.translationX = offsetX
            val scaleFactor = 0.1f
            val scaleY = 1 - abs(position) * scaleFactor
            page.scaleY = scaleY
        }
    }
    private val imagesAdapter = ImagesAdapter()

    /**
     * Keeps the indicator on the selected page. On each drag start it cancels any pending fade,
     * fades the indicator in over 200 ms and schedules the fade-out 2000 ms later, so repeated
     * drags restart the timer.
     */
    private val currentItemPositionListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.lineIndicator.setCurrentItem(position, true)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                stopAnimations()
                ViewCompat.animate(binding.lineIndicator)
                    .setDuration(200)
                    .alpha(1f)
                    .start()
                binding.lineIndicator.postOnAnimationDelayed(
                    indicatorFadeOutRunnable,
                    2000
                )
            }
        }
    }

    /**
     * One instance is used both to post and to remove the fade-out, so removeCallbacks in
     * stopAnimations can cancel it.
     */
    private val indicatorFadeOutRunnable = Runnable {
        binding.lineIndicator.clearAnimation()
        ViewCompat.animate(binding.lineIndicator)
            .alpha(0f)
            .setDuration(600)
            .start()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // binding is lateinit and assigned only here, so bindImages, getCurrentImage and
        // stopAnimations fail if called before inflation finishes.
        binding = PathogenImagePagerBinding.bind(this)
        binding.imagePager.adapter = imagesAdapter
        // Keeps one page on each side laid out, so the peeking neighbour is drawn before the user
        // swipes.
        binding.imagePager.offscreenPageLimit = 1
        binding.imagePager.addItemDecoration(
            HorizontalMarginItemDecoration(itemHorizontalMargin, resources.getBoolean(R.bool.is_rtl))
        )
        // When already attached, a one-shot listener cancels the pending fade on detach and then
        // removes itself; otherwise any pending fade is cleared right away.
        if (isAttachedToWindow) {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // no need
                }

                override fun onViewDetachedFromWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    stopAnimations()
                }
            })
        } else {
            stopAnimations()
        }
    }

    fun bindImages(images: List<AdaptiveUrl>, currentPosition: Int = 0, onImageClicked: (Int) -> Unit) {
        // Cancels any fade left from a previous binding before the list is replaced.
        stopAnimations()

        imagesAdapter.setImages(images = images, onItemClicked = onImageClicked)
        if (images.size > 1) {
            // Unregistered first so repeated binds don't stack callbacks, and registered again
            // only after the posted jump, so the jump to currentPosition doesn't animate the
            // indicator a second time.
            binding.imagePager.unregisterOnPageChangeCallback(currentItemPositionListener)
            binding.imagePager.setPageTransformer(pageTransformer)
            binding.lineIndicator.setItemCount(images.size)
            binding.lineIndicator.setCurrentItem(currentPosition, false)
            // Posted so the jump runs after the pager has handled the dataset change.
            binding.imagePager.post {
                binding.imagePager.setCurrentItem(currentPosition, false)
                binding.imagePager.registerOnPageChangeCallback(currentItemPositionListener)
            }
            binding.photoCount.text = context.getString(ResR.string.images_count, images.size.toString())
            binding.lineIndicator.isVisible = true
            binding.photoCount.isVisible = true
            binding.lineIndicator.postOnAnimationDelayed(
                indicatorFadeOutRunnable,
                2000
            )
        } else {
            // With zero or one image no transformer is set and neither the indicator nor the count
            // is shown.
            binding.lineIndicator.isVisible = false
            binding.photoCount.isVisible = false
        }
    }

    fun getCurrentImage(): AdaptiveUrl? {
        // Returns null when the list is empty or the current item is out of range.
        return imagesAdapter.images.getOrNull(binding.imagePager.currentItem)
    }

    fun stopAnimations() {
        binding.lineIndicator.clearAnimation()
        binding.lineIndicator.removeCallbacks(indicatorFadeOutRunnable)
    }

    private inner class ImageViewHolder internal constructor(
        val binding: PathogenImagePagerItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * If the THUMB load fails, nothing further is loaded. The SD request starts only after the
         * thumbnail succeeds, and only when its URI is non-null and differs from the thumbnail's.
         */
        fun bindImage(adaptiveUrl: AdaptiveUrl) {
            val imageView = binding.imageView
            val sdImageUri = adaptiveUrl.getUri(AdaptiveSize.THUMB)
            val hdImageUri = adaptiveUrl.getUri(AdaptiveSize.SD)
            val imageLoader = Coil.imageLoader(imageView.context)
            val preloadRequest = ImageRequest.Builder(imageView.context)
                .data(sdImageUri)
                .target(imageView)
                .apply { crossfade(true) }
                .listener( object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {
                    }

                    override fun onCancel(request: ImageRequest) {
                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        val hdImageUri = hdImageUri
                        if (hdImageUri != null && sdImageUri != hdImageUri) {
                            loadHqImage(imageView, hdImageUri, result)
                        }
                    }

                }).build()

            imageLoader.enqueue(preloadRequest)
        }
        
        /**
         * The placeholder key makes the just-shown thumbnail the placeholder. The custom target
         * replaces the earlier plain target, remembers that placeholder and puts it back on error
         * instead of leaving the view empty.
         */
        private fun loadHqImage(imageView: ImageView, hdImageUri: Uri, successResult: SuccessResult) {
            val imageLoader = Coil.imageLoader(imageView.context)

            val hqRequest = ImageRequest.Builder(imageView.context)
                .data(hdImageUri)
                .target(imageView)
                .placeholderMemoryCacheKey(successResult.memoryCacheKey)
                .apply { crossfade(true) }
                .target(object : ImageViewTarget(imageView) {
                    private var previewDrawable: Drawable? = null

                    override fun onStart(placeholder: Drawable?) {
                        previewDrawable = placeholder
                        updateDrawable(placeholder)
                    }


                    override fun onError(error: Drawable?) {
                        updateDrawable(previewDrawable)
                    }

                    override fun onSuccess(result: Drawable) {
                        updateDrawable(result)
                    }

                }).build()
            imageLoader.enqueue(hqRequest)
        }
    }

    /**
     * Holds its own copy of the images, so later changes to the caller's list don't reach the
     * pager; the click callback is replaced on every setImages.
     */
    private inner class ImagesAdapter internal constructor() : RecyclerView.Adapter<ImageViewHolder>() {
        val images: MutableList<AdaptiveUrl> = ArrayList()
        lateinit var onItemClicked: (Int) -> Unit
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val binding = PathogenImagePagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ImageViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            holder.bindImage(images[position])
            holder.itemView.setOnClickListener {
                // The position is read at click time, so the callback gets the holder's current
                // adapter position, not the one it had when bound.
                onItemClicked.invoke(holder.bindingAdapterPosition)
            }
        }

        override fun getItemCount(): Int {
            return images.size
        }

        fun setImages(images: List<AdaptiveUrl>, onItemClicked: (Int) -> Unit) {
            this.images.clear()
            this.images.addAll(images)
            notifyDataSetChanged()
            this.onItemClicked = onItemClicked
        }
    }
}
