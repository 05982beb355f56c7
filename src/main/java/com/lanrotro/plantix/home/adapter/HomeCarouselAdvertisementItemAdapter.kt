/*
 * Shows an optional ad carousel in a RecyclerView as a list of zero or one item. The list is
 * updated by diffing through SimpleDiffCallback.Default before the contents are swapped. Each bind
 * passes the item's ads to the carousel view and attaches an observer that marks the item
 * refreshable from the ad's visibility and viewed state.
 */
package com.lanrotro.plantix.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.domain.advertisement.AdItemEvent
import com.lanrotro.plantix.home.model.HomeCarouselAdvertisementItem
import com.lanrotro.plantix.mobile_ads_ui.AdItemPresenter
import com.lanrotro.plantix.mobile_ads_ui.databinding.AdvertisementCarouselViewBinding
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback
import com.lanrotro.plantix.ui.utils.dpToPx

class HomeCarouselAdvertisementItemAdapter :
    RecyclerView.Adapter<HomeCarouselAdvertisementItemAdapter.ViewHolder>() {

    private val items: MutableList<HomeCarouselAdvertisementItem> = mutableListOf()

    /**
     * A null item removes the carousel. The diff is taken against the old list before it is
     * cleared, and it is dispatched only after the new contents are in place.
     */
    fun update(carouselAdItem: HomeCarouselAdvertisementItem?) {
        val changedItems = buildList {
            carouselAdItem?.let { add(it) }
        }
        val diff =
            DiffUtil.calculateDiff(SimpleDiffCallback.Default(items, changedItems))
        items.clear()
        items.addAll(changedItems)
        diff.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(AdvertisementCarouselViewBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    inner class ViewHolder(val binding: AdvertisementCarouselViewBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The 24dp top padding is converted to pixels and applied once, when the holder is
            // created, not on every bind.
            binding.root.updatePadding(
                top = 24.dpToPx.toInt(), // 24dp
            )
        }

        fun bind(uiItem: HomeCarouselAdvertisementItem) {
            // A new observer is created on each bind and tied to the current item, so a recycled
            // holder reports visibility to the item it now shows.
            binding.adCarousel.onAdItemVisibilityObserver = AdItemVisibilityObserver(uiItem)
            binding.adCarousel.bindAds(uiItem.adItems)
        }
    }

    class AdItemVisibilityObserver(
        private val uiItem: HomeCarouselAdvertisementItem
    ) : AdItemPresenter.AdItemVisibilityObserver {
        /**
         * The item becomes refreshable only when the ad is not visible and has been tracked as
         * viewed. A visible ad gives false, and a hidden ad that was never viewed gives false. A
         * hidden ad that was viewed gives true, and a null adItem gives false.
         */
        override fun onAdItemVisibilityChanged(adItemPresenter: AdItemPresenter) {
            uiItem.setRefreshable(
                isRefreshable = !adItemPresenter.isAdVisible
                        && adItemPresenter.adItem?.isTracked(AdItemEvent.IS_VIEWED) == true
            )
        }
    }
}
