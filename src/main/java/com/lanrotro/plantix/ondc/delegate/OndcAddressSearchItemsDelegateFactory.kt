/*
 * Builds the adapter delegates for an address-search list, with one delegate for each row model: a
 * clickable result, a use-current-location row, a no-results message, an error with an optional
 * retry, and a loading row. Each delegate inflates its own view binding. The adapter picks it for
 * a position when the item there is of its model type. Click callbacks come from the caller and
 * are wired once per view holder, while the bind blocks refresh the content each time an item is
 * bound.
 */
package com.lanrotro.plantix.ondc.delegate

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.ondc.databinding.OndcAddressSearchErrorItemBinding
import com.lanrotro.plantix.ondc.databinding.OndcAddressSearchItemBinding
import com.lanrotro.plantix.ondc.databinding.OndcAddressSearchLoadingItemBinding
import com.lanrotro.plantix.ondc.databinding.OndcAddressSearchNoResultsItemBinding
import com.lanrotro.plantix.ondc.databinding.OndcAddressSearchUseCurrentLocationItemBinding
import com.lanrotro.plantix.ondc.model.OndcAddressSearchErrorItem
import com.lanrotro.plantix.ondc.model.OndcAddressSearchItem
import com.lanrotro.plantix.ondc.model.OndcAddressSearchLoadingItem
import com.lanrotro.plantix.ondc.model.OndcAddressSearchNoResultsItem
import com.lanrotro.plantix.ondc.model.OndcAddressSearchResultItem
import com.lanrotro.plantix.ondc.model.OndcAddressSearchUseLocationItem
import com.lanrotro.plantix.res.R.string
import com.lanrotro.plantix.ui.R.color

object OndcAddressSearchItemsDelegateFactory {

    internal fun createAddressResultItemDelegate(
        onAddressResultClicked: (OndcAddressSearchResultItem) -> Unit,
    ): AdapterDelegate<List<OndcAddressSearchItem>> {
        return adapterDelegateViewBinding<OndcAddressSearchResultItem, OndcAddressSearchItem, OndcAddressSearchItemBinding>(
            { layoutInflater, parent -> OndcAddressSearchItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            // The listener is set once when the holder is created, but `item` is read at click
            // time, so it reports the item the holder was last bound to.
            binding.root.setOnClickListener {
                onAddressResultClicked(item)
            }

            // Because the colour is set in bind, a recycled row has it recomputed for its new
            // position: positions 0, 2 and 4 get m3_surface, and positions 1 and 3 get
            // m3_surface_container.
            bind {
                // Alternate the row background by adapter position
                binding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        if (absoluteAdapterPosition % 2 == 0) {
                            color.m3_surface
                        } else {
                            color.m3_surface_container
                        }
                    )
                )
            }
        }
    }

    internal fun createUseLocationItemDelegate(
        onUseLocationClicked: () -> Unit,
    ): AdapterDelegate<List<OndcAddressSearchItem>> {
        return adapterDelegateViewBinding<OndcAddressSearchUseLocationItem, OndcAddressSearchItem, OndcAddressSearchUseCurrentLocationItemBinding>(
            { layoutInflater, parent -> OndcAddressSearchUseCurrentLocationItemBinding.inflate(layoutInflater, parent, false) },
        ) {
            binding.root.setOnClickListener {
                onUseLocationClicked()
            }
        }
    }

    internal fun createNoResultsItemDelegate(
    ): AdapterDelegate<List<OndcAddressSearchItem>> {
        return adapterDelegateViewBinding<OndcAddressSearchNoResultsItem, OndcAddressSearchItem, OndcAddressSearchNoResultsItemBinding>(
            { layoutInflater, parent -> OndcAddressSearchNoResultsItemBinding.inflate(layoutInflater, parent, false) },
        ) {
            bind {
                // The item's query is placed into the localized string, so the message repeats
                // what the user searched for.
                binding.text.text = getString(string.ondc_address_location_no_results_text, item.query)
            }
        }
    }


    internal fun createErrorItemDelegate(
        onRetryButtonClicked: () -> Unit,
    ): AdapterDelegate<List<OndcAddressSearchItem>> {
        return adapterDelegateViewBinding<OndcAddressSearchErrorItem, OndcAddressSearchItem, OndcAddressSearchErrorItemBinding>(
            { layoutInflater, parent -> OndcAddressSearchErrorItemBinding.inflate(layoutInflater, parent, false) },
        ) {
            // The retry callback is wired once, but it can only be reached while the button is
            // visible, which is only for RETRY failures.
            binding.errorContainer.setOnButtonClicked {
                onRetryButtonClicked()
            }
            bind {
                binding.errorContainer.bindError(item.failureType)
                // The when has no else branch, so a new FailureType value must be handled here
                // before this compiles.
                binding.errorContainer.errorButton.isVisible = when (item.failureType) {
                    FailureType.RETRY -> true
                    FailureType.FATAL -> false
                }
            }
        }
    }

    internal fun createLoadingItemDelegate(
    ): AdapterDelegate<List<OndcAddressSearchItem>> {
        // The loading row needs no bind block or listeners, because its layout alone is what gets
        // shown.
        return adapterDelegateViewBinding<OndcAddressSearchLoadingItem, OndcAddressSearchItem, OndcAddressSearchLoadingItemBinding>(
            { layoutInflater, parent -> OndcAddressSearchLoadingItemBinding.inflate(layoutInflater, parent, false) },
        ) {
        }
    }
}
