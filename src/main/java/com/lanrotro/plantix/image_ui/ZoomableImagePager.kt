/*
 * Shows a list of full-screen images as pages that can be swiped and zoomed, each page holding a
 * PhotoView and a progress indicator. startLoading registers the page-change listener, sets the
 * inner adapter, fills it and jumps to the start index. The adapter inflates one page per position
 * and creates a ViewHolder that starts loading at once. It keys that holder by position so the
 * pager can find the current page's zoom scale and load state. Each holder loads a preview with
 * Coil, then any differing full image on top of it, keeping the user's zoom.
 */
package com.lanrotro.plantix.image_ui

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import coil.Coil
import coil.request.ImageRequest
import coil.target.ImageViewTarget

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener
import com.github.chrisbanes.photoview.OnPhotoTapListener
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.lanrotro.plantix.image_ui.databinding.ZoomableImageItemBinding

import kotlin.math.ceil

class ZoomableImagePager : ViewPager {

    private val adapter = ImagePagerAdapter()
    /**
     * A page that the adapter has not yet instantiated has no holder, so its state is published
     * only once its own load reports.
     */
    private val pageChangeListener = object : OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

        override fun onPageSelected(position: Int) {
            onSelectionChangedListener?.onChanged(position, adapter.count)
            val holder = adapter.getHolderAt(position)
            if (holder != null) {
                publishImageState(holder.imageState, position)
            }
        }

        override fun onPageScrollStateChanged(state: Int) = Unit

    }
    /**
     * One listener is shared by every page; the tap coordinates are ignored and only onTapListener
     * is notified.
     */
    private val onPhotoTapListener: OnPhotoTapListener = OnPhotoTapListener { _, _, _ -> onTapListener?.onImageTap() }
    /**
     * Read by each new ViewHolder; true switches that page's PhotoView to CENTER_CROP.
     */
    private var imageFitsBounds: Boolean = true

    var onTapListener: OnImageTapListener? = null
    var onSelectionChangedListener: OnSelectionChangedListener? = null
    var onImageStateChangeListener: OnImageStateChangeListener?
        get() = null
        set(value) {

        }
    /**
     * Handed to each PhotoView only when its holder is created, so a value set later reaches only
     * pages built after that.
     */
    var onOutsidePhotoTapListener: OnOutsidePhotoTapListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.ZoomableImagePager)
            // The attribute is applied only when present, otherwise the default of true stays.
            if (array.hasValue(R.styleable.ZoomableImagePager_fitBounds)) {
                imageFitsBounds = array.getBoolean(R.styleable.ZoomableImagePager_fitBounds, true)
            }
            array.recycle()
        }
    }

    fun isZoomed(): Boolean {
        val holder = adapter.getHolderAt(currentItem)
        // Scale is rounded up, so 1.0 or 0.8 give 1 and count as not zoomed, while 1.2 gives 2 and
        // counts as zoomed; a missing holder means not zoomed.
        return holder != null && ceil(holder.zoomView.scale.toDouble()) != 1.0
    }

    fun startLoading(fullScreenImages: Collection<FullScreenImage>, startIndex: Int) {
        // Make sure we add the page changed listener only once.
        removeOnPageChangeListener(pageChangeListener)
        addOnPageChangeListener(pageChangeListener)
        // The adapter is attached before it has data; the notifyDataSetChanged in
        // setFullScreenImages then makes the pager build pages from the new list.
        setAdapter(adapter)

        adapter.setFullScreenImages(fullScreenImages)
        // Jumps straight to the start page without a scroll animation.
        setCurrentItem(startIndex, false)
    }

    private fun publishImageState(state: Int, position: Int) {}

    @Suppress("RedundantOverride")
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isZoomed()) {
            // Don't intercept any move touches when zoomed by the user.
            return false
        } else {
            try {
                // An IllegalArgumentException from the base ViewPager is swallowed, and the event
                // is left to the child views.
                return super.onInterceptTouchEvent(ev)
            } catch (exception: IllegalArgumentException) {
                return false
            }
        }
    }

    private inner class ImagePagerAdapter : PagerAdapter() {

        /**
         * A private copy, replaced as a whole on each setFullScreenImages call.
         */
        private val fullScreenImages: MutableList<FullScreenImage> = mutableListOf()
        /**
         * Holds holders only for pages that currently exist: filled in instantiateItem and emptied
         * in destroyItem.
         */
        private val holderPositions = SparseArray<ViewHolder>()

        fun setFullScreenImages(fullScreenImages: Collection<FullScreenImage>) {
            this.fullScreenImages.clear()
            this.fullScreenImages.addAll(fullScreenImages)
            notifyDataSetChanged()
        }

        override fun getCount() = fullScreenImages.size

        /**
         * The page object returned by instantiateItem is the root view itself, so the match is
         * direct.
         */
        override fun isViewFromObject(view: View, any: Any) = any == view

        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val binding = ZoomableImageItemBinding.inflate(LayoutInflater.from(context), container, false)
            // The holder captures the fit setting and the image for this position, and loading
            // starts before the view is added.
            val holder = ViewHolder(binding, imageFitsBounds, position, fullScreenImages[position])
            holder.load()

            binding.root.tag = position
            container.addView(binding.root)
            holderPositions.put(position, holder)

            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            holderPositions.remove(position)
            container.removeView(view as View)
        }

        fun getHolderAt(position: Int): ViewHolder? {
            return holderPositions[position]
        }

        /**
         * Returning POSITION_NONE makes the pager destroy and recreate every page on
         * notifyDataSetChanged, so new images always get fresh holders.
         */
        override fun getItemPosition(view: Any) = POSITION_NONE
    }

    private inner class ViewHolder(
        binding: ZoomableImageItemBinding, fitsBounds: Boolean, val position: Int, val fullScreenImage: FullScreenImage
    ) {
        val progress: CircularProgressIndicator
        val zoomView: PhotoView
        /**
         * Changes only through publishImageStateInternal, moving from LOADING to READY or FAILED.
         */
        var imageState: Int = LOADING
            private set

        init {
            progress = binding.loadProgress

            zoomView = binding.zoomImageView
            zoomView.setOnPhotoTapListener(onPhotoTapListener)
            zoomView.setOnOutsidePhotoTapListener(onOutsidePhotoTapListener)

            // When false, the scale type from the item layout is kept.
            if (fitsBounds) {
                zoomView.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        fun load() {
            publishImageStateInternal(LOADING)
            val previewUri = fullScreenImage.previewUri
            Coil.imageLoader(zoomView.context).enqueue(ImageRequest.Builder(zoomView.context)
                    .data(previewUri)
                    .target(zoomView)
                    .apply {
                        crossfade(true)
                        // A failed preview hides the progress and ends as FAILED with no further
                        // request. A successful one hides it, marks READY and loads the full image
                        // only when its URI differs.
                        listener(onError = { _, _ ->
                            progress.isVisible = false
                            publishImageStateInternal(FAILED)
                        }, onSuccess = { _, result ->
                            progress.isVisible = false
                            publishImageStateInternal(READY)
                            val hdUri = fullScreenImage.uri
                            if (previewUri != hdUri) {
                                Coil.imageLoader(zoomView.context).enqueue(ImageRequest.Builder(zoomView.context)
                                        .data(hdUri)
                                        .target(zoomView)
                                        .apply {
                                            // The preview's memory cache key makes the preview the
                                            // placeholder, which HdZoomAwareTarget receives in
                                            // onStart.
                                            placeholderMemoryCacheKey(result.memoryCacheKey)
                                            crossfade(true)

                                            // This target replaces the plain zoomView target set
                                            // above, since the builder keeps the last one.
                                            target(HdZoomAwareTarget(zoomView))
                                        }
                                        .build()
                                )
                            }
                        })
                    }
                    .build())
        }

        fun publishImageStateInternal(state: Int) {
            imageState = state
            publishImageState(state, position)
        }

        /**
         * Keeps the preview on screen if the full image fails, and keeps the current zoom when it
         * succeeds.
         */
        inner class HdZoomAwareTarget(view: ImageView) : ImageViewTarget(view) {

            private var previewDrawable: Drawable? = null

            override fun onStart(placeholder: Drawable?) {
                previewDrawable = placeholder
                super.onStart(placeholder)
            }

            override fun onError(error: Drawable?) {
                // Fall back to the preview drawable.
                super.onError(previewDrawable)
            }

            override fun onSuccess(result: Drawable) {
                // We don't want to override zoom scale and position.
                setDrawablePreserveMatrix(result)
            }

            private fun setDrawablePreserveMatrix(drawable: Drawable?) {
                if (drawable != null) {
                    with(zoomView) {
                        // The PhotoView's supplementary matrix, holding the user's zoom and pan,
                        // is copied before the drawable changes and set again afterwards. This
                        // carries the zoom made on the preview over to the full image; a null
                        // drawable changes nothing.
                        val suppMatrix = Matrix()
                        attacher.getSuppMatrix(suppMatrix)

                        super.onSuccess(drawable)

                        setSuppMatrix(suppMatrix)
                    }
                }
            }
        }
    }

    /**
     * Values stored in ViewHolder.imageState.
     */
    companion object {
        const val LOADING = 0
        const val READY = 1
        const val FAILED = -1
    }
}
