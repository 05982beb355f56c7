/*
 * Builds the single adapter delegate used by the ad carousel. It inflates an advertisement view
 * for each view holder and wires the view's callbacks once, when the holder is created. After
 * that, bind only pushes the current item's ad into the view. Visibility events report the
 * holder's displayed carousel position, not the index in the backing list.
 */
package com.lanrotro.plantix.mobile_ads_ui.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.mobile_ads_ui.AdItemPresenter
import com.lanrotro.plantix.mobile_ads_ui.databinding.AdvertisementViewBinding
import com.lanrotro.plantix.mobile_ads_ui.model.AdvertisementCarouselItem

/**
 * Stateless holder for the factory function.
 */
public object AdvertisementCarouselItemsDelegateFactory {

    /**
     * The block runs once per created view holder, so autoPlayAdVideos is read then and not on
     * each bind. The check `on` accepts any item of the list's type, so every position uses this
     * delegate.
     */
    internal fun createAdItemDelegate(
        // Position of the displayed item (differs from real position in list).
        onAdVisibilityChanged: (position: Int, AdItemPresenter) -> Unit,
        onVideoAdUserToggledMute: (userInputMute: Boolean, adId: Long) -> Unit,
        onVideoAdUserPlayPaused: (userInputPlay: Boolean, adId: Long) -> Unit,
        autoPlayAdVideos: () -> Boolean
    ): AdapterDelegate<List<AdvertisementCarouselItem>> = adapterDelegateViewBinding<AdvertisementCarouselItem, AdvertisementCarouselItem, AdvertisementViewBinding>(
        viewBinding = { layoutInflater, parent ->
            AdvertisementViewBinding.inflate(layoutInflater, parent, false)
        },
        on = { item, items, position -> item is AdvertisementCarouselItem },
        block = {
            binding.root.autoPlayAdVideos = autoPlayAdVideos()
            binding.root.showSponsoredLabel(false)
            binding.root.updateLayoutParams<RecyclerView.LayoutParams> {
                // Filling both directions makes each ad take up the whole carousel viewport.
                height = ViewGroup.LayoutParams.MATCH_PARENT
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            binding.root.onVideoAdUserPlayPaused = onVideoAdUserPlayPaused
            binding.root.onVideoAdUserToggledMute = onVideoAdUserToggledMute
            binding.root.onAdItemVisibilityObserver = (object : AdItemPresenter.AdItemVisibilityObserver {
                override fun onAdItemVisibilityChanged(presenter: AdItemPresenter) {
                    // absoluteAdapterPosition is read when the event fires, so with three items it
                    // can report 7 rather than 1. Callers needing the list index must map it, as
                    // getPositionInList does.
                    onAdVisibilityChanged.invoke(absoluteAdapterPosition, presenter)
                }
            })
            bind {
                // Runs on every bind, so a recycled view shows its new position's ad while keeping
                // the callbacks set above.
                binding.root.bindAd(item.adItem)
            }
        },
        layoutInflater = { parent ->
            LayoutInflater.from(parent.context)
        },
    )
}
