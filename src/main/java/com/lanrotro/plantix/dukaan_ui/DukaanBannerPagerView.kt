/*
 * Shows banners in a horizontally paged carousel in which the pages beside the current one peek in
 * from the edges. The view inflates its layout into itself and gives the pager an adapter backed
 * by a list the view owns. An item decoration pads each page according to its position and the
 * layout direction. setBanners refills that list in place, and the page transformer shifts and
 * shrinks every page by its distance from the centre.
 */
package com.lanrotro.plantix.dukaan_ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.dukaan_ui.databinding.DukaanBannerPagerViewBinding
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.aspectRatioHeightOf
import com.lanrotro.plantix.ui.utils.dpToPx
import kotlin.math.abs

class DukaanBannerPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = DukaanBannerPagerViewBinding.inflate(LayoutInflater.from(context), this)
    private val isRtl = resources.getBoolean(R.bool.is_rtl)
    private val nextItemOverlap = 40.dpToPx
    private val itemHorizontalMargin = 16.dpToPx.toInt()
    private val adapter = BannerAdapter()

    var onBannerClicked: (banner: DukaanBanner) -> Unit = {}

    init {
        binding.pager.adapter = adapter
        binding.pager.addItemDecoration(SixteenToNineMarginItemDecoration())

        // Lets the neighbouring pages peek in and shrinks them slightly.
        val peekOffset = itemHorizontalMargin + nextItemOverlap
        // With a 16dp margin and 40dp overlap the offset is 56dp. In left-to-right layouts the
        // next page (position 1) moves 56dp toward the centre and is drawn at 0.9 of its height,
        // while the current page (position 0) is untouched. Right-to-left layouts flip the sign.
        val pagerTranslation = if (isRtl) -peekOffset else peekOffset
        binding.pager.setPageTransformer { page, position ->
            page.translationX = -(pagerTranslation * position)
            page.scaleY = 1 - (0.1f * abs(position))
        }
        // Keeps one page laid out on each side of the current one, so the neighbours exist to peek
        // in.
        binding.pager.offscreenPageLimit = 1
    }

    fun setBanners(banners: List<DukaanBanner>) {
        // Clears and refills the same list the adapter was given as its items, so the adapter sees
        // the new banners without being handed a new list.
        adapter.bannerItems.clear()
        adapter.bannerItems += banners
        adapter.notifyDataSetChanged()
        // Finds the pager's inner RecyclerView among its children and shows the overscroll effect
        // only when there is more than one banner to swipe between.
        binding.pager.children
            .firstOrNull { it is RecyclerView }
            ?.let { recyclerView ->
                recyclerView.overScrollMode = if (banners.size > 1) {
                    OVER_SCROLL_ALWAYS
                } else {
                    OVER_SCROLL_NEVER
                }
            }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            setBanners(DukaanBanner.values().toList())
        }
    }

    inner class BannerAdapter : ListDelegationAdapter<List<DukaanBanner>>() {

        val bannerItems = ArrayList<DukaanBanner>()

        init {
            items = bannerItems
        }

        override fun getItemCount(): Int {
            return bannerItems.size
        }
    }

    inner class SixteenToNineMarginItemDecoration : RecyclerView.ItemDecoration() {
        private val maxWidth = resources.displayMetrics.widthPixels
        private val maxAspectRatioHeight = aspectRatioHeightOf(maxWidth, 16f, 9f)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Horizontal padding must be set first, because the top and bottom padding is computed
            // from outRect.left and outRect.right.
            applyStartEndMargins(parent, view, outRect)
            applyTopBottomMargins(outRect)
        }

        private fun applyTopBottomMargins(outRect: Rect) {
            val aspectRatioHeight =
                aspectRatioHeightOf(maxWidth - (outRect.left + outRect.right), 16f, 9f)
            // Takes half the difference between aspectRatioHeightOf for the full display width and
            // for the width left after horizontal padding, and puts it both above and below. Wider
            // side padding therefore gives larger top and bottom padding.
            val topBottomMargin = ((maxAspectRatioHeight - aspectRatioHeight) / 2).toInt()
            outRect.bottom = topBottomMargin
            outRect.top = topBottomMargin
        }

        private fun applyStartEndMargins(
            parent: RecyclerView,
            view: View,
            outRect: Rect,
        ) {
            // In left-to-right layouts with the 16dp margin, the first page gets 16dp left and
            // 32dp right, and the last gets 32dp left and 16dp right. Middle pages get 32dp on
            // both sides and a lone page gets 16dp on both sides; right-to-left mirrors the first
            // and last pages.
            val itemCount = parent.adapter?.itemCount ?: 0
            if (itemCount > 1) {
                when (parent.getChildAdapterPosition(view)) {
                    0 -> applyEndMargin(outRect)
                    itemCount - 1 -> applyStartMargin(outRect)
                    else -> applyStartEndMargin(outRect)
                }
            } else {
                outRect.right = itemHorizontalMargin
                outRect.left = itemHorizontalMargin
            }
        }

        private fun applyStartEndMargin(outRect: Rect) {
            outRect.right = 2 * itemHorizontalMargin
            outRect.left = 2 * itemHorizontalMargin
        }

        private fun applyStartMargin(outRect: Rect) {
            if (isRtl) {
                outRect.right = 2 * itemHorizontalMargin
                outRect.left = itemHorizontalMargin
            } else {
                outRect.right = itemHorizontalMargin
                outRect.left = 2 * itemHorizontalMargin
            }
        }

        private fun applyEndMargin(outRect: Rect) {
            if (isRtl) {
                outRect.right = itemHorizontalMargin
                outRect.left = 2 * itemHorizontalMargin
            } else {
                outRect.right = 2 * itemHorizontalMargin
                outRect.left = itemHorizontalMargin
            }
        }
    }
}
