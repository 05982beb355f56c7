/*
 * Builds the view-binding delegates for the provider details list: one expands and collapses a
 * description, the other fills a tractors row. Each accepts only its own subtype of
 * CarnotProviderDetailsItem, inflates its binding without attaching it, and pushes item data into
 * the root view on bind.
 */
package com.lanrotro.plantix.carnot.delegate

import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.carnot.databinding.CarnotProviderDescriptionViewBinding
import com.lanrotro.plantix.carnot.databinding.CarnotShowDetailsTractorsRowItemBinding
import com.lanrotro.plantix.carnot.model.CarnotProviderDetailsDescriptionItem
import com.lanrotro.plantix.carnot.model.CarnotProviderDetailsItem
import com.lanrotro.plantix.carnot.model.CarnotProviderDetailsTractorsRowItem

object CarnotProviderDetailsItemsDelegateFactory {

    internal fun createDescriptionItemDelegate() =
        adapterDelegateViewBinding<CarnotProviderDetailsDescriptionItem, CarnotProviderDetailsItem, CarnotProviderDescriptionViewBinding>(
            { layoutInflater, parent -> CarnotProviderDescriptionViewBinding.inflate(layoutInflater, parent, false) }
        ) {
            // Set once per view holder, but item is read at click time, so it toggles whichever
            // item is bound then; keeping the flag on the item lets a recycled holder restore it
            // in bind.
            binding.root.onExpandClicked = {
                (binding.root.parent as? ViewGroup)?.also { parent ->
                    val transition = AutoTransition()
                    // Animates the parent's layout change; with no ViewGroup parent the toggle
                    // still happens, just without animation.
                    TransitionManager.beginDelayedTransition(parent, transition)
                }
                item.isExpanded = !item.isExpanded
                binding.root.setExpanded(item.isExpanded)
            }
            bind {
                binding.root.bindText(item.description, item.isExpanded)
            }
        }

    internal fun createTractorsRowItemDelegate() =
        adapterDelegateViewBinding<CarnotProviderDetailsTractorsRowItem, CarnotProviderDetailsItem, CarnotShowDetailsTractorsRowItemBinding>(
            { layoutInflater, parent -> CarnotShowDetailsTractorsRowItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            bind {
                binding.root.bindTractors(item.tractorItems)
            }
        }
}
