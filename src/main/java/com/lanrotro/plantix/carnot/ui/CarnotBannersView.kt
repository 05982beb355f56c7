/*
 * Shows a swipeable pager of banner images with a page indicator, backed by a private RecyclerView
 * adapter. Callers pass a list to bindBanners, which wraps each banner in a BannerItem, diffs it
 * against the adapter's current list and dispatches the changes. It also shows the indicator and
 * the overscroll effect only when more than one banner is present. Each bound page loads its image
 * with Coil and sends taps on its card to onBannerClicked.
 */
package com.lanrotro.plantix.carnot.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.lanrotro.plantix.carnot.databinding.CarnotBannerItemBinding
import com.lanrotro.plantix.carnot.databinding.CarnotBannersTemplateBinding
import com.lanrotro.plantix.domain.carnot.CarnotBanner
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

internal class CarnotBannersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as the parent attaches the template's content right away, so the
     * binding can already be used in init.
     */
    private val binding: CarnotBannersTemplateBinding =
        CarnotBannersTemplateBinding.inflate(LayoutInflater.from(context), this)
    private val bannerItemsAdapter = BannersAdapter()

    /**
     * Holders read this property when a click happens, so assigning a new callback after binding
     * still takes effect.
     */
    var onBannerClicked: (CarnotBanner) -> Unit = { }

    init {
        isNestedScrollingEnabled = false
        binding.bannersPager.adapter = bannerItemsAdapter
        binding.bannersIndicator.attachToViewPager2(binding.bannersPager)
        // In the layout editor preview, two placeholder banners let the pager and indicator
        // render, and bind skips image loading there.
        if (isInEditMode) {
            bindBanners(
                listOf(
                    CarnotBanner("", ""),
                    CarnotBanner("", "")
                )
            )
        }
    }

    fun bindBanners(banners: List<CarnotBanner>) {
        bannerItemsAdapter.update(banners.map(::BannerItem))
        // One banner hides the indicator, while two or more show it.
        binding.bannersIndicator.isVisible = banners.count() > 1
        // The pager's first child is its scrolling view; with a single page its overscroll effect
        // is switched off, so dragging shows no edge effect.
        binding.bannersPager.getChildAt(0).overScrollMode = if(banners.count() > 1) {
            View.OVER_SCROLL_IF_CONTENT_SCROLLS
        } else {
            View.OVER_SCROLL_NEVER
        }
    }

    /**
     * Items match when their whole banners are equal, and any matched pair counts as unchanged, so
     * a banner whose fields differ is handled as a removal plus an insertion.
     */
    data class BannerItem(val banner: CarnotBanner) : SimpleDiffCallback.DiffComparable<BannerItem> {
        override fun isSameItem(otherItem: BannerItem): Boolean {
            return otherItem.banner == banner
        }

        override fun isSameContent(otherItem: BannerItem): Boolean {
            return true
        }

    }

    private inner class BannersAdapter : RecyclerView.Adapter<BannerViewHolder>() {

        private val bannerItems: MutableList<BannerItem> = mutableListOf()

        /**
         * The diff callback is given the live list, so the diff must be computed before that list
         * is cleared, and updates are dispatched only after the swap so the item count agrees with
         * them.
         */
        fun update(items: List<BannerItem>) {
            val diffResult = DiffUtil.calculateDiff(SimpleDiffCallback.Default(bannerItems, items))
            bannerItems.clear()
            bannerItems.addAll(items)
            diffResult.dispatchUpdatesTo(this@BannersAdapter)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val binding = CarnotBannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BannerViewHolder(binding)
        }
        override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
            holder.bind(bannerItems[position].banner)
        }

        override fun getItemCount(): Int {
            return bannerItems.size
        }
    }

    private inner class BannerViewHolder(
        val binding: CarnotBannerItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs on every rebind, so the click listener is replaced each time to capture the banner
         * now shown at this position.
         */
        fun bind(banner: CarnotBanner) {
            if(!isInEditMode) {
                val imageRequest = ImageRequest.Builder(binding.image.context)
                    .data(banner.imageUrl)
                    .target(binding.image)
                    .crossfade(true)
                    .build()
                Coil.imageLoader(binding.image.context).enqueue(imageRequest)
            }
            binding.bannerCard.setOnClickListener {
                onBannerClicked(banner)
            }
        }
    }
}
