/*
 * Builds the adapter delegate for product cards in a row, with a click listener set once per view
 * holder that reads the current item at tap time.
 */
package com.lanrotro.plantix.dukaan_ui.delegate

import androidx.core.view.updateLayoutParams
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.dukaan_ui.databinding.DukaanProductCardItemBinding
import com.lanrotro.plantix.dukaan_ui.model.DukaanProductUiItem

internal object DukaanRowDelegateFactory {

    /**
     * A product card of preferredSize (width, height). A bind with the ITEM_HEIGHT payload only
     * resizes the card; any other bind also shows the item.
     */
    fun createProductItemDelegate(
        onItemClick: (DukaanProductUiItem) -> Unit,
        preferredSize: () -> Pair<Int, Int>,
    ): AdapterDelegate<List<DukaanProductUiItem>> =
        adapterDelegateViewBinding<DukaanProductUiItem, DukaanProductUiItem, DukaanProductCardItemBinding>(
            { layoutInflater, parent -> DukaanProductCardItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            binding.root.setOnClickListener { onItemClick(item) }
            bind { payloads ->
                val (width, height) = preferredSize()
                binding.root.updateLayoutParams {
                    this.width = width
                    this.height = height
                }
                // Any payload, not just ITEM_HEIGHT, skips bindItem, because only emptiness is
                // checked.
                if (payloads.isEmpty()) {
                    binding.root.bindItem(item)
                }
            }
        }
}
