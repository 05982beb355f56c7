/*
 * Shows marketing banners in a paged list with a page indicator and forwards banner taps to a
 * replaceable callback. bindBanners hands the list to a private adapter. The adapter diffs it
 * against the previous list with DiffUtil, swaps its backing list and dispatches the changes. The
 * view then hides the indicator and turns off overscroll when there is at most one banner. In the
 * layout editor, two placeholder banners with empty URLs are bound and image loading is skipped.
 */
package com.lanrotro.plantix.ondc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.lanrotro.plantix.domain.ondc.OndcMarketingBanner
import com.lanrotro.plantix.ondc.databinding.OndcMarketingBannerItemBinding
import com.lanrotro.plantix.ondc.databinding.OndcMarketingBannersTemplateBinding
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

class OndcMarketingBannersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = OndcMarketingBannersTemplateBinding.inflate(
        /* inflater = */ LayoutInflater.from(context),
        /* parent = */ this
    )
    private val bannerItemsAdapter = BannersAdapter()
    /**
     * Read at click time by each holder, so reassigning it after banners are bound still takes
     * effect.
     */
    var onBannerClicked: (OndcMarketingBanner) -> Unit = {}

    init {
        isNestedScrollingEnabled = false
        binding.bannersPager.adapter = bannerItemsAdapter
        binding.bannersIndicator.attachToViewPager2(binding.bannersPager)
        if (isInEditMode) {
            bindBanners(
                listOf(
                    OndcMarketingBanner(imageUrl = "", targetUrl = ""),
                    OndcMarketingBanner(imageUrl = "", targetUrl = ""),
                )
            )
        }
    }

    fun bindBanners(banners: List<OndcMarketingBanner>) {
        bannerItemsAdapter.update(banners.map { BannerItem(banner = it) })
        // Zero or one banner hides the indicator; two or more show it.
        binding.bannersIndicator.isVisible = banners.size > 1
        // Overscroll is set on the pager's first child, so an empty or single-banner list shows no
        // edge effect when swiped.
        binding.bannersPager.getChildAt(0).overScrollMode = if (banners.size <= 1) {
            View.OVER_SCROLL_NEVER
        } else {
            View.OVER_SCROLL_IF_CONTENT_SCROLLS
        }
    }

    data class BannerItem(
        val banner: OndcMarketingBanner
    ) : SimpleDiffCallback.DiffComparable<BannerItem> {
        /**
         * Items match only when their banners are equal; content always counts as unchanged, so
         * the diff never rebinds a matched item.
         */
        override fun isSameItem(otherItem: BannerItem): Boolean = otherItem.banner == banner

        override fun isSameContent(otherItem: BannerItem): Boolean = true
    }

    private inner class BannersAdapter : RecyclerView.Adapter<BannerViewHolder>() {
        private val bannerItems = mutableListOf<BannerItem>()

        fun update(items: List<BannerItem>) {
            val diffResult = DiffUtil.calculateDiff(
                SimpleDiffCallback.Default(
                    bannerItems,
                    items
                )
            )
            // The backing list must hold the new items before dispatching, because the dispatched
            // notifications make RecyclerView read item count and positions from it.
            bannerItems.clear()
            bannerItems.addAll(items)
            diffResult.dispatchUpdatesTo(this)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            return BannerViewHolder(
                OndcMarketingBannerItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
            holder.bind(bannerItems[position].banner)
        }

        override fun getItemCount(): Int {
            return bannerItems.size
        }
    }

    private inner class BannerViewHolder(
        private val binding: OndcMarketingBannerItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(banner: OndcMarketingBanner) {
            // Skipped in the layout editor, where the placeholder banners have empty image URLs.
            if (!isInEditMode) {
                binding.image.load(banner.imageUrl) {
                    crossfade(true)
                }
            }
            // The listener is reset on every bind, so a recycled holder reports the banner it
            // currently shows.
            binding.bannerCard.setOnClickListener {
                onBannerClicked(banner)
            }
        }
    }
}
