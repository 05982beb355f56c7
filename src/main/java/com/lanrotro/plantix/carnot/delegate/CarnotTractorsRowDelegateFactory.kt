/*
 * Builds an adapter delegate that inflates a tractor card binding for each CarnotTractorUiItem
 * and, on each bind, may resize the card before passing it the item.
 */
package com.lanrotro.plantix.carnot.delegate

import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.carnot.databinding.CarnotTractorCardItemBinding
import com.lanrotro.plantix.carnot.model.CarnotTractorUiItem

object CarnotTractorsRowDelegateFactory {

    internal fun createProductItemDelegate(
        preferredSize: () -> Pair<Int, Int>?,
    ) = adapterDelegateViewBinding<CarnotTractorUiItem, CarnotTractorUiItem, CarnotTractorCardItemBinding>(
        { layoutInflater, parent -> CarnotTractorCardItemBinding.inflate(layoutInflater, parent, false) },
        on = { item, _, _ -> item is CarnotTractorUiItem }
    ) {
        bind {
            // The size lambda runs on every bind, so a changed size reaches recycled cards too,
            // while null leaves the current layout params as they are.
            preferredSize()?.let { (width, height) ->
                val lp = binding.root.layoutParams as RecyclerView.LayoutParams
                lp.width = width
                lp.height = height
                lp.setMargins(0, 0, 0, 0)
                binding.root.layoutParams = lp
            }
            binding.root.bindItem(item)
        }
    }
}
