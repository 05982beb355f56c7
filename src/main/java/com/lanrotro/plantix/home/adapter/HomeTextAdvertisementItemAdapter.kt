/*
 * Shows a single text advertisement slot, either an empty placeholder view or an inflated ad
 * layout picked by the item's viewType. update always replaces the list with exactly one item and
 * dispatches the DiffUtil result after swapping it in. Binding an ad holder attaches a visibility
 * observer and then binds the ad. The observer writes back into the item whether it may be
 * refreshed, which is only when the ad is hidden and already tracked as viewed.
 */
package com.lanrotro.plantix.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.lanrotro.plantix.domain.advertisement.AdItemEvent
import com.lanrotro.plantix.home.databinding.HomeItemTextAdvertisementItemBinding
import com.lanrotro.plantix.home.model.HomeTextAdvertisementItem
import com.lanrotro.plantix.mobile_ads_ui.AdItemPresenter
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

internal class HomeTextAdvertisementItemAdapter : RecyclerView.Adapter<HomeTextAdvertisementItemAdapter.ViewHolder>() {

    private val items: MutableList<HomeTextAdvertisementItem> = ArrayList()

    /**
     * The item is non-null and wrapped with listOf, so the slot can change but is never removed
     * from the list.
     */
    fun update(item: HomeTextAdvertisementItem) {
        val newItems = listOf(item)
        val diffResult = DiffUtil.calculateDiff(
            SimpleDiffCallback.Default(
                items,
                newItems
            )
        )
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // -1: empty placeholder, 7: text-only ad
        return when (viewType) {
            -1 -> {
                // The placeholder is a bare View with no content, and onBindViewHolder never binds
                // it.
                PlaceHolderViewHolder(parent.context)
            }

            7 -> AdViewHolder(
                HomeItemTextAdvertisementItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> error("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Placeholders are skipped, and an ad holder whose item has no adItem keeps whatever it
        // showed before.
        if (holder is AdViewHolder && items[position].adItem != null) {
            holder.bind(items[position])
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class AdViewHolder(val binding: HomeItemTextAdvertisementItemBinding) :
        ViewHolder(binding.root) {

        fun bind(item: HomeTextAdvertisementItem) {
            // The observer is replaced on each bind so visibility changes update the item now at
            // this position, not one bound earlier.
            binding.root.onAdItemVisibilityObserver = AdItemVisibilityObserver(item)

            item.adItem?.let { adItem ->
                binding.root.bindAd(adItem)
            }
        }
    }

    /**
     * Holds the item itself rather than a position, so the flag it writes stays on that item even
     * after the adapter's list is replaced.
     */
    class AdItemVisibilityObserver(val uiItem: HomeTextAdvertisementItem) :
        AdItemPresenter.AdItemVisibilityObserver {

        override fun onAdItemVisibilityChanged(presenter: AdItemPresenter) {
            // For example, an ad that is off screen and tracked as viewed gives true, while a
            // visible or never-viewed ad gives false. A null adItem makes the comparison with true
            // fail, which also gives false.
            uiItem.isRefreshable = !presenter.isAdVisible && presenter.adItem?.isTracked(
                AdItemEvent.IS_VIEWED
            ) == true
        }
    }

    inner class PlaceHolderViewHolder(context: Context) : ViewHolder(View(context))
}
