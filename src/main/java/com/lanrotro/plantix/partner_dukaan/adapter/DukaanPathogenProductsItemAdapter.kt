/*
 * Shows a grid of product cards through one delegate. Each card holder sets its click once and
 * calls bindItem with the card's item on every bind. updateItems diffs the old list against the
 * new one before swapping it in and dispatching the changes.
 */
package com.lanrotro.plantix.partner_dukaan.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.dukaan_ui.databinding.DukaanProductCardItemBinding
import com.lanrotro.plantix.dukaan_ui.model.DukaanProductUiItem
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

/**
 * The product cards advised against a pathogen, in a grid; a card's click opens its product.
 */
class DukaanPathogenProductsItemAdapter(
    onProductClicked: (DukaanProduct) -> Unit,
) : ListDelegationAdapter<List<DukaanProductUiItem>>() {

    init {
        items = emptyList()
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<DukaanProductUiItem, DukaanProductUiItem, DukaanProductCardItemBinding>(
                { layoutInflater, parent -> DukaanProductCardItemBinding.inflate(layoutInflater, parent, false) }
            ) {
                // The click reads the item when tapped, so a reused card opens the product it now
                // shows.
                binding.root.setOnClickListener { onProductClicked(item.product) }
                bind { binding.root.bindItem(item) }
            }
        )
    }

    fun updateItems(newItems: List<DukaanProductUiItem>) {
        val result = DiffUtil.calculateDiff(PayloadDiffCallback.Default(items, newItems))
        items = newItems
        result.dispatchUpdatesTo(this)
    }
}
