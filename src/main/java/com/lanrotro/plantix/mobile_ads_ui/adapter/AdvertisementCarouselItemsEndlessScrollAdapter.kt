/*
 * Feeds a RecyclerView carousel of ads that appears to scroll without end. With more than one item
 * it reports Int.MAX_VALUE positions. Each adapter position is mapped back into the backing list
 * by modulo before binding, assigning ids or choosing a view type. The backing list is shared with
 * the superclass's items in init, so updateItems refills it in place and then forces a full
 * rebind. One delegate from the factory does all rendering.
 */
package com.lanrotro.plantix.mobile_ads_ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.mobile_ads_ui.AdItemPresenter
import com.lanrotro.plantix.mobile_ads_ui.delegate.AdvertisementCarouselItemsDelegateFactory
import com.lanrotro.plantix.mobile_ads_ui.model.AdvertisementCarouselItem

public class AdvertisementCarouselItemsEndlessScrollAdapter(
    onAdVisibilityChanged: (position: Int, AdItemPresenter) -> Unit,
    onVideoAdUserToggledMute: (userInputMute: Boolean, adId: Long) -> Unit,
    onVideoAdUserPlayPaused: (userInputPlay: Boolean, adId: Long) -> Unit,
    autoPlayAdVideos: () -> Boolean
) : ListDelegationAdapter<List<AdvertisementCarouselItem>>() {

    val itemList = mutableListOf<AdvertisementCarouselItem>()
    val realItemCount: Int get() = itemList.size

    init {
        // items refers to itemList itself, so clearing and refilling it in updateItems changes
        // what the superclass binds without reassigning items.
        items = itemList
        delegatesManager.addDelegate(
            AdvertisementCarouselItemsDelegateFactory.createAdItemDelegate(
                onAdVisibilityChanged = onAdVisibilityChanged,
                onVideoAdUserToggledMute = onVideoAdUserToggledMute,
                onVideoAdUserPlayPaused = onVideoAdUserPlayPaused,
                autoPlayAdVideos = autoPlayAdVideos,
            ),
        )
        // Ids come from getItemId, which returns the list index, so every repeat of the same item
        // in the loop shares one id.
        setHasStableIds(true)
    }

    fun updateItems(items: List<AdvertisementCarouselItem>) {
        itemList.clear()
        itemList.addAll(items)
        // A full refresh is needed because the reported count can jump between the real size and
        // Int.MAX_VALUE.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, getPositionInList(position))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any?>,
    ) {
        super.onBindViewHolder(holder, getPositionInList(position), payloads)
    }

    override fun getItemId(position: Int): Long {
        // With three items, positions 1, 4 and 7 all map to index 1 and get id 1.
        return getPositionInList(position).toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(getPositionInList(position))
    }

    override fun getItemCount(): Int {
        // Zero or one item is shown as is, with no wrap-around.
        return if (realItemCount > 1) {
            // Endless scroll
            return Int.MAX_VALUE
        } else {
            realItemCount
        }
    }

    fun getPositionInList(position: Int): Int {
        return if (realItemCount > 1) {
            // With 3 items, adapter position 7 maps to 7 % 3 = 1.
            position % itemList.size
        } else {
            // Passes through unchanged because getItemCount never exceeds the real size here.
            position
        }
    }
}
