/*
 * Builds the adapter delegates that draw each kind of row in the field location search list, with
 * one delegate per subtype of FieldLocationSearchItem. Every factory returns an AdapterDelegate
 * over the same List<FieldLocationSearchItem>, so an adapter can register them all and let the
 * library pick the delegate whose item type matches each row. Callbacks from the caller are wired
 * once when a view holder is created, while the bind blocks refresh the views for whichever item
 * the holder currently shows.
 */
package com.lanrotro.plantix.fields.delegate

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.error_ui.databinding.ErrorContainerBinding
import com.lanrotro.plantix.fields.databinding.FieldLocationSearchItemBinding
import com.lanrotro.plantix.fields.databinding.FieldLocationSearchLoadingItemBinding
import com.lanrotro.plantix.fields.databinding.FieldLocationSearchNothingFoundItemBinding
import com.lanrotro.plantix.fields.databinding.FieldLocationSearchSubHeadItemBinding
import com.lanrotro.plantix.fields.model.FieldLocationSearchErrorItem
import com.lanrotro.plantix.fields.model.FieldLocationSearchItem
import com.lanrotro.plantix.fields.model.FieldLocationSearchLocationItem
import com.lanrotro.plantix.fields.model.FieldLocationSearchLoadingItem
import com.lanrotro.plantix.fields.model.FieldLocationSearchNothingFoundItem
import com.lanrotro.plantix.fields.model.FieldLocationSearchSubHeadItem
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.dpToPx
import java.util.Locale

object FieldLocationSearchItemDelegateFactory {
    @Suppress("NAME_SHADOWING")
    internal fun createSearchLocationItemDelegate(
        onItemClick: (FieldLocationSearchLocationItem) -> Unit
    ): AdapterDelegate<List<FieldLocationSearchItem>> =
        adapterDelegateViewBinding<FieldLocationSearchLocationItem, FieldLocationSearchItem, FieldLocationSearchItemBinding>(
            { inflater, parent -> FieldLocationSearchItemBinding.inflate(inflater, parent, false) }
        ) {
            // The listener is set once per view holder but reads item only when clicked, so it
            // reports the item bound at that moment and not the first one.
            binding.root.setOnClickListener {
                onItemClick(item)
            }
            // For example, a blank or null name with latitude 12.5 and longitude 77.25 shows
            // "12.500000 , 77.250000"; Locale.US keeps the dot as decimal separator whatever the
            // device locale.
            bind {
                // Fall back to the coordinates when no name is known
                binding.locationName.text = (item.name
                    ?.takeIf { it.isNotBlank() }
                    ?: String.format(Locale.US, "%.6f , %.6f", item.location.latitude, item.location.longitude))

                // Copied into locals so the blank checks below and the getString call all see the
                // same values.
                val state = item.state
                val country = item.country
                // With state "Bavaria" and a null country this shows just "Bavaria". Only when
                // both are present are they combined through the location_state_country resource.
                // If both are blank, the country value is shown as is, which may be null or blank.
                binding.locationStateCountry.text = when {
                    state.isNullOrBlank() -> country
                    country.isNullOrBlank() -> state
                    else -> getString(
                        R.string.location_state_country,
                        state,
                        country
                    )
                }
                binding.locationName.requestLayout()
                binding.locationStateCountry.requestLayout()
            }
        }

    @Suppress("NAME_SHADOWING")
    internal fun createSearchErrorItemDelegate(
        onRetryButtonClicked: () -> Unit
    ): AdapterDelegate<List<FieldLocationSearchItem>> =
        adapterDelegateViewBinding<FieldLocationSearchErrorItem, FieldLocationSearchItem, ErrorContainerBinding>(
            { inflater, parent -> ErrorContainerBinding.inflate(inflater, parent, false) }
        ) {
            // Sets 16 dp of top and bottom padding once at creation, keeping the horizontal
            // padding from the inflated layout.
            binding.root.apply {
                setPadding(
                    paddingLeft,
                    16.dpToPx.toInt(),
                    paddingRight,
                    16.dpToPx.toInt()
                )
            }
            // The retry callback is attached once and does not depend on which error item is
            // bound.
            binding.root.setOnButtonClicked(onRetryButtonClicked)

            bind {
                binding.root.bindError(item.failureType)
                // As a when expression with no else branch, this must cover every FailureType
                // value, so a new value will not compile until it is handled here. RETRY shows the
                // button and FATAL hides it.
                binding.root.errorButton.isVisible = when (item.failureType) {
                    FailureType.RETRY -> true
                    FailureType.FATAL -> false
                }
            }
        }

    /**
     * The loading row has no per-item data, so the delegate only inflates its layout.
     */
    internal fun createSearchLoadingItemDelegate(
    ): AdapterDelegate<List<FieldLocationSearchItem>> =
        adapterDelegateViewBinding<FieldLocationSearchLoadingItem, FieldLocationSearchItem, FieldLocationSearchLoadingItemBinding>(
            { inflater, parent -> FieldLocationSearchLoadingItemBinding.inflate(inflater, parent, false) }
        ) {
            // Nothing
        }

    /**
     * Like the loading row, this only inflates a fixed layout.
     */
    internal fun createSearchNothingFoundItemDelegate(
    ): AdapterDelegate<List<FieldLocationSearchItem>> =
        adapterDelegateViewBinding<FieldLocationSearchNothingFoundItem, FieldLocationSearchItem, FieldLocationSearchNothingFoundItemBinding>(
            { inflater, parent -> FieldLocationSearchNothingFoundItemBinding.inflate(inflater, parent, false) }
        ) {
            // Nothing
        }
    /**
     * The root view of this binding is used as a text view holding the item's headText.
     */
    internal fun createSearchSubHeadItemDelegate(
    ): AdapterDelegate<List<FieldLocationSearchItem>> =
        adapterDelegateViewBinding<FieldLocationSearchSubHeadItem, FieldLocationSearchItem, FieldLocationSearchSubHeadItemBinding>(
            { inflater, parent -> FieldLocationSearchSubHeadItemBinding.inflate(inflater, parent, false) }
        ) {
            bind {
                binding.root.text = item.headText
            }
        }
}
