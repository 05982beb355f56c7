/*
 * Builds the three adapter delegates for a list of provider items: a tappable provider row, a
 * static header and a static no-providers row. The adapter picks a delegate by the item's concrete
 * subtype of CarnotProvidersItem, so one list can mix all three row kinds. Only the provider row
 * binds data; the other two just inflate their layouts.
 */
package com.lanrotro.plantix.carnot.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import coil.load
import coil.transform.RoundedCornersTransformation
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.carnot.databinding.CarnotNoProvidersItemBinding
import com.lanrotro.plantix.carnot.databinding.CarnotProviderItemBinding
import com.lanrotro.plantix.carnot.databinding.CarnotProvidersHeadItemBinding
import com.lanrotro.plantix.carnot.model.CarnotProviderItem
import com.lanrotro.plantix.carnot.model.CarnotProviderNoProviderItem
import com.lanrotro.plantix.carnot.model.CarnotProvidersHeadItem
import com.lanrotro.plantix.carnot.model.CarnotProvidersItem
import com.lanrotro.plantix.domain.carnot.CarnotProvider
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.dpToPx

object CarnotProvidersItemsDelegateFactory {

    /**
     * onShopClicked receives the provider behind whichever row the user tapped.
     */
    internal fun createShopItemDelegate(
        onShopClicked: (CarnotProvider) -> Unit
    ): AdapterDelegate<List<CarnotProvidersItem>> {
        return adapterDelegateViewBinding<CarnotProviderItem, CarnotProvidersItem, CarnotProviderItemBinding>(
            { layoutInflater: LayoutInflater, parent: ViewGroup ->
                CarnotProviderItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            // The listener is attached once, when the view holder is created, but it reads item
            // when the click happens. After a holder is recycled, it therefore reports the
            // provider currently bound to that row.
            binding.root.setOnClickListener {
                onShopClicked(item.carnotProvider)
            }
            bind {
                binding.apply {
                    providerName.text = item.carnotProvider.name
                    distanceToProvider.text = item.distanceText

                    // If the URL is null, fallback shows the placeholder; if loading fails, error
                    // shows it. Corners are rounded by 8 dp, converted to pixels for the screen
                    // density.
                    providerImage.load(item.carnotProvider.imageUrl) {
                        crossfade(true)
                        fallback(R.drawable.ic_agrishop_placeholder)
                        error(R.drawable.ic_agrishop_placeholder)
                        transformations(RoundedCornersTransformation(8.dpToPx))
                    }
                    providerName.requestLayout()
                    distanceToProvider.requestLayout()
                }
            }
        }
    }

    /**
     * The header has no bind block, so its row shows only the fixed content of its layout.
     */
    internal fun createHeadItemDelegate(): AdapterDelegate<List<CarnotProvidersItem>> =
        adapterDelegateViewBinding<CarnotProvidersHeadItem, CarnotProvidersItem, CarnotProvidersHeadItemBinding>(
            { layoutInflater: LayoutInflater, parent: ViewGroup ->
                CarnotProvidersHeadItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {}

    /**
     * With no bind block, this row shows only its layout's fixed content, whatever the item holds.
     */
    internal fun createNoShopsItemDelegate(): AdapterDelegate<List<CarnotProvidersItem>> =
        adapterDelegateViewBinding<CarnotProviderNoProviderItem, CarnotProvidersItem, CarnotNoProvidersItemBinding>(
            { layoutInflater: LayoutInflater, parent: ViewGroup ->
                CarnotNoProvidersItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {}
}
