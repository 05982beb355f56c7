/*
 * Shows advertisement slides in a ViewPager2 that sits inside this FrameLayout. bindAds drives
 * setup: it sizes the view to the tallest slide, picks spacing for one ad or for several, hands
 * the items to the adapter and starts auto-sliding. Auto-sliding is one coroutine job in the view
 * tree's lifecycleScope that moves to the next page every 4 seconds. Lifecycle pause, user drags,
 * detaching and rebinding cancel it, while resume, scroll idle, attaching and adapter callbacks
 * restart it. A page-change callback plays the video on the settled page and pauses its
 * neighbours, and a page transformer shifts pages so the neighbours peek in.
 */
package com.lanrotro.plantix.mobile_ads_ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lanrotro.plantix.mobile_ads_ui.adapter.AdvertisementCarouselItemsEndlessScrollAdapter
import com.lanrotro.plantix.mobile_ads_ui.databinding.AdvertisementViewBinding
import com.lanrotro.plantix.mobile_ads_ui.model.AdvertisementCarouselItem
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.recycler_view.GridDistanceItemDecoration
import com.lanrotro.plantix.ui.utils.dpToPx
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

@AndroidEntryPoint(FrameLayout::class)
class AdvertisementCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_AdvertisementCarouselView(context, attrs, defStyleAttr) {
    private val inflater: LayoutInflater
        get() = LayoutInflater.from(context)

    /**
     * Only told about pages whose position equals the pager's current item; visibility reports for
     * off-screen neighbours are dropped.
     */
    var onAdItemVisibilityObserver: AdItemPresenter.AdItemVisibilityObserver? = null
    /**
     * Read lazily by the adapter through the last lambda below, so a rebind changes it for later
     * binds. It is true only when a single ad is shown.
     */
    private var autoPlayAdVideos: Boolean = false
    /**
     * At most one ticker runs, because startAutoSlide cancels this job before it launches a new
     * one.
     */
    private var autoSlideJob: Job? = null
    private val pagerListener = PageChangeListener()
    /**
     * Makes a repeat bindAds with the same ids in the same order do nothing, so slides are not
     * remeasured and the pager does not jump back to page 0.
     */
    private val lastMeasuredItemsIds = mutableListOf<String>()
    /**
     * The second and third callbacks restart auto-sliding: a success, or an item not presented,
     * restarts it at once, otherwise it waits the given delay first. For example, a failure with
     * delay 2000 waits 2000 ms, and the first slide then follows 4000 ms later.
     */
    private val pagerAdapter = AdvertisementCarouselItemsEndlessScrollAdapter(
        { position: Int, presenter: AdItemPresenter ->
            onAdVisibilityChanged(
                position,
                presenter
            )
        },
        { isSuccess: Boolean, delay: Long ->
            startAutoSlide(
                if (isSuccess) 0 else delay
            )
        },
        { isPresented: Boolean, delay: Long ->
            startAutoSlide(
                if (isPresented.not()) 0 else delay
            )
        },
        { autoPlayAdVideos }
    )
    private val lifecycleObserver = LifecycleObserver()

    private val isRtl: Boolean = resources.getBoolean(R.bool.is_rtl)
    private val pageTransformer = CarouselPageTransformer(PAGE_MARGIN, PAGE_PEAK, isRtl)
    private val multiplePageMarginDecorator = PageMarginItemDecoration(PAGE_MARGIN.toInt(), isRtl)
    /**
     * Gives a lone ad the same margin on both sides.
     */
    private val singlePageDecorator = GridDistanceItemDecoration(
        isRtl,
        0,
        leftDistance = { PAGE_MARGIN.toInt() },
        topDistance = { 0 },
        rightDistance = { PAGE_MARGIN.toInt() },
        bottomDistance = { 0 }
    )

    /**
     * Child clipping is off so the translated neighbour pages stay visible outside their slots.
     * Keeping one page bound on each side lets neighbours peek and lets their videos be found and
     * paused.
     */
    private val viewPager: ViewPager2 = ViewPager2(context).apply {
        clipChildren = false
        clipToPadding = false
        adapter = pagerAdapter
        setPageTransformer(pageTransformer)
        offscreenPageLimit = 1
        this@AdvertisementCarouselView.addView(this)
    }

    fun bindAds(adSlideItems: List<AdvertisementCarouselItem>) {
        val itemsIds = adSlideItems.map { it.id }
        // List equality compares the ids in order, so reordering the same ads counts as a change.
        if (itemsIds != lastMeasuredItemsIds) {
            autoSlideJob?.cancel()
            viewPager.removeItemDecoration(multiplePageMarginDecorator)
            viewPager.removeItemDecoration(singlePageDecorator)

            lastMeasuredItemsIds.clear()
            lastMeasuredItemsIds.addAll(itemsIds)
            val viewPagerRecyclerView = getViewPagerRecyclerView()
            val containerContentWidth: Int
            // With a 1080 px screen and PAGE_MARGIN at 48 px, the carousel measures slides at 1080
            // - 192 = 888 px. A single ad is measured at 1080 - 96 = 984 px.
            if (adSlideItems.size > 1) {
                // Carousel
                containerContentWidth = resources.displayMetrics.widthPixels - (PAGE_MARGIN * 4).toInt() // Margin before + after + between item
                viewPager.addItemDecoration(
                    multiplePageMarginDecorator
                )
                // The edge glow appears only when there is content to scroll, which always holds
                // with several items.
                viewPagerRecyclerView?.overScrollMode = OVER_SCROLL_IF_CONTENT_SCROLLS
                autoPlayAdVideos = false
            } else {
                // Single ad
                containerContentWidth = resources.displayMetrics.widthPixels - (PAGE_MARGIN * 2).toInt() // Margin before + after
                viewPager.addItemDecoration(
                    singlePageDecorator
                )
                viewPagerRecyclerView?.overScrollMode = OVER_SCROLL_NEVER
                autoPlayAdVideos = true
            }
            // Measures with the same width the decorations leave each page, so the chosen height
            // fits the real layout.
            updateHeight(containerContentWidth, adSlideItems)
            pagerAdapter.updateItems(adSlideItems)
            // Jumps to the first page without animation, so a new set of ads never opens mid-list.
            viewPager.setCurrentItem(0, false)
            if (adSlideItems.size > 1) {
                // Adding the same observer again has no extra effect in the AndroidX lifecycle
                // registry, so repeated binds do not stack callbacks.
                findViewTreeLifecycleOwner()?.lifecycle?.addObserver(lifecycleObserver)
                startAutoSlide()
            }
        }
    }

    /**
     * The reference is copied to a local, so the null check and the call see the same observer.
     */
    private fun onAdVisibilityChanged(position: Int, presenter: AdItemPresenter) {
        val adVisibilityObserver = onAdItemVisibilityObserver
        if (adVisibilityObserver != null && position == viewPager.currentItem) {
            adVisibilityObserver.onAdItemVisibilityChanged(presenter)
        }
    }

    /**
     * The page callback is registered here because onDetachedFromWindow unregisters it.
     * Auto-sliding resumes only when there is more than one item.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewPager.registerOnPageChangeCallback(pagerListener)
        if (pagerAdapter.itemCount > 1) {
            findViewTreeLifecycleOwner()?.lifecycle?.addObserver(lifecycleObserver)
            startAutoSlide()
        }
    }

    /**
     * Stops everything tied to the window: the lifecycle observer, the ticker and the drag flag,
     * so a later attach starts cleanly.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(lifecycleObserver)
        autoSlideJob?.cancel()
        pagerListener.invalidate()
        viewPager.unregisterOnPageChangeCallback(pagerListener)
    }


    private fun updateHeight(
        containerContentWidth: Int,
        adSlideItems: List<AdvertisementCarouselItem>
    ) {
        // Measure max size
        val dummy: AdvertisementViewBinding = AdvertisementViewBinding.inflate(inflater)
        // One throwaway view measures every item, and the pager takes the tallest height so it
        // does not jump between slides. An empty list measures as a content height of 0.
        dummy.root.showSponsoredLabel(false)
        dummy.root.layoutParams = RecyclerView.LayoutParams(
            containerContentWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val maxHeight = adSlideItems.maxOfOrNull { adItem ->
            dummy.root.measureHeight(adItem.adItem, containerContentWidth)
        } ?: 0
        // The height includes this view's own padding. For example, a tallest slide of 300 px with
        // 8 px top and bottom padding gives 316 px.
        layoutParams = layoutParams.apply {
            height = maxHeight + paddingTop + paddingBottom
        }
    }

    /**
     * Does nothing without a view-tree lifecycle owner. The item-count and attachment checks run
     * inside the coroutine, so a view detached by then launches an empty job. Wrapping example:
     * with 3 items on index 2, the next index is 3, which is not less than 3, so the pager goes
     * back to 0.
     */
    private fun startAutoSlide(slideStartDelayOffset: Long = 0) {
        autoSlideJob?.cancel()
        val owner = findViewTreeLifecycleOwner() ?: return
        autoSlideJob = owner.lifecycleScope.launch {
            if (pagerAdapter.itemCount != 0 && isAttachedToWindow) {
                if (slideStartDelayOffset > 0) {
                    delay(slideStartDelayOffset)
                }
                slideTickerFlow().collectLatest {
                    val nextIndex = viewPager.currentItem + 1
                    if (nextIndex < pagerAdapter.itemCount) {
                        viewPager.setCurrentItem(nextIndex, true)
                    } else {
                        viewPager.setCurrentItem(0, true)
                    }
                }
            }
        }
    }

    // Emits every 4 seconds to trigger the next slide.
    private fun slideTickerFlow(): Flow<Unit> = flow {
        // The loop never ends by itself; it stops only when autoSlideJob is cancelled.
        while (true) {
            delay(4000L)
            emit(Unit)
        }
    }

    private fun pauseAdVideo(position: Int) {
        findAdViewAt(position)?.pauseAdVideo()
    }

    private fun playAdVideo(position: Int) {
        findAdViewAt(position)?.playAdVideo()
    }

    /**
     * Returns null for positions with no bound view holder, such as -1 or pages beyond the
     * offscreen limit, so play and pause then do nothing.
     */
    private fun findAdViewAt(position: Int): AdvertisementView? {
        return getViewPagerRecyclerView()
            ?.findViewHolderForAdapterPosition(position)?.itemView as? AdvertisementView
    }

    /**
     * The pager's RecyclerView is found among its children because ViewPager2 does not expose it
     * here.
     */
    private fun getViewPagerRecyclerView(): RecyclerView? {
        return viewPager.children.firstNotNullOfOrNull {
            it as? RecyclerView
        }
    }

    private inner class LifecycleObserver : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            if (pagerAdapter.itemCount > 1 && isAttachedToWindow) {
                startAutoSlide()
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            // Stops auto-sliding while the lifecycle is paused. onResume restarts it only if the
            // view is still attached.
            autoSlideJob?.cancel()
        }
    }

    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        /**
         * Set when a drag starts so that the next idle state knows the user moved the pager.
         */
        private var wasDraggedByUser = false
        override fun onPageScrollStateChanged(state: Int) {
            if (pagerAdapter.itemCount > 1) {
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // After a user drag the restart waits an extra 4000 ms, so the next slide
                        // comes 8 seconds after release. After an automatic slide it comes 4
                        // seconds later.
                        startAutoSlide(
                            slideStartDelayOffset = if (wasDraggedByUser) 4000L else 0
                        )
                        wasDraggedByUser = false
                    }

                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        wasDraggedByUser = true
                        autoSlideJob?.cancel()
                    }
                }
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            // Neighbours are paused on every scroll frame, and positions outside the list simply
            // find no view.
            pauseAdVideo(position - 1)
            pauseAdVideo(position + 1)
            // An offset of exactly 0 means the page has settled, so only then does its video play.
            if (positionOffset == 0f) {
                playAdVideo(position)
            } else {
                pauseAdVideo(position)
            }
        }

        /**
         * Clears a drag that was interrupted by detaching, so it does not add a delay after the
         * next attach.
         */
        fun invalidate() {
            wasDraggedByUser = false
        }
    }

    private inner class CarouselPageTransformer(
        val pageMargin: Float,
        val pagePeak: Float,
        val isRtl: Boolean,
    ) : ViewPager2.PageTransformer {
        /**
         * With a margin and peak of 48 px each, page 2 at position 1 gets an offset of 48 and
         * moves by -(96 + 48) = -144 px. Page 0 gets an extra margin, giving 96 and -192 px per
         * unit of position. In RTL the sign is flipped.
         */
        override fun transformPage(page: View, position: Float) {
            var peakIncrement = 0f
            when (getViewPagerRecyclerView()?.findContainingViewHolder(page)?.absoluteAdapterPosition) {
                0 -> peakIncrement = pageMargin
                1 -> if (position > 0) {
                    peakIncrement = pageMargin
                }
            }
            val offset = pagePeak + peakIncrement
            val scrollXOffset = position * -((pageMargin * 2f) + offset)
            page.translationX = if (isRtl) -scrollXOffset else scrollXOffset
        }
    }

    /**
     * Each page gets 4 margins in total horizontally: 1 + 3 for the first, 2 + 2 for middle pages
     * and 3 + 1 for the last. This matches the 4 × PAGE_MARGIN taken off the width in bindAds.
     */
    private inner class PageMarginItemDecoration(
        private val sideMargin: Int,
        private val isRtl: Boolean
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val itemCount = parent.adapter?.itemCount ?: 0
            if (itemCount > 1) {
                // A view with no adapter position returns -1 and falls into the middle-page
                // branch.
                when (val position = parent.getChildAdapterPosition(view)) {
                    0 -> applyStartMargin(outRect)
                    itemCount - 1 -> applyEndMargin(outRect)
                    else -> applyStartEndMargin(outRect)
                }
            } else {
                // Center the "single" advertisement view
                outRect.left = sideMargin
                outRect.right = sideMargin
            }
        }

        /**
         * The wide margin goes on the side facing the previous page, which is the left in LTR and
         * the right in RTL.
         */
        private fun applyEndMargin(outRect: Rect) {
            if(isRtl){
                outRect.right = sideMargin * 3
                outRect.left = sideMargin
            } else {
                outRect.right = sideMargin
                outRect.left = sideMargin * 3
            }
        }

        private fun applyStartMargin(outRect: Rect) {
            if (isRtl) {
                outRect.right = sideMargin
                outRect.left = sideMargin * 3
            } else {
                outRect.right = sideMargin * 3
                outRect.left = sideMargin
            }
        }

        private fun applyStartEndMargin(outRect: Rect) {
            outRect.right = sideMargin * 2
            outRect.left = sideMargin * 2
        }
    }

    companion object {
        /**
         * Both values are 16 dp converted to pixels once, using the display density at class load.
         */
        private val PAGE_MARGIN = 16.dpToPx
        private val PAGE_PEAK = 16.dpToPx
    }
}
