/*
 * Lays out a shop's products page from three row types: a category head, a row of product cards
 * and the button to the shop's details. Listeners are set once per holder and read the holder's
 * current item when they fire. updateItems diffs the shown list against the new one before
 * swapping it in and dispatching the changes.
 */
package com.lanrotro.plantix.partner_dukaan.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.dukaan_ui.DukaanProductCategoryPresentation
import com.lanrotro.plantix.dukaan_ui.databinding.DukaanProductsRowViewBinding
import com.lanrotro.plantix.dukaan_ui.model.DukaanProductUiItem
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanHomeShopRowHeadItemBinding
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanShopNavButtonBinding
import com.lanrotro.plantix.partner_dukaan.model.DukaanShopDetailsNavButtonItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanShopItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanShopProductCategoryHeadItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanShopProductsRowItem
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * A shop's products page: per category its head and a row of its product cards, then the button to the
 * shop's details. A category with more than its preview of products shows "view all" in its head.
 */
class DukaanShopItemsAdapter(
    onNavButtonClicked: () -> Unit,
    onViewAllClicked: (DukaanShopProductCategoryHeadItem) -> Unit,
    onProductClicked: (DukaanProduct) -> Unit,
) : ListDelegationAdapter<List<DukaanShopItem>>() {

    init {
        items = emptyList()
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<DukaanShopProductCategoryHeadItem, DukaanShopItem, DukaanHomeShopRowHeadItemBinding>(
                { layoutInflater, parent -> DukaanHomeShopRowHeadItemBinding.inflate(layoutInflater, parent, false) }
            ) {
                // The view-all click passes the head item, which carries its product category.
                binding.viewAllButton.setOnClickListener { onViewAllClicked(item) }
                bind {
                    // View all shows only when the category has more products than its preview.
                    binding.viewAllButton.isVisible = item.hasMoreThanPreviewProducts
                    // The name and icon come from the category's presentation on each bind, since
                    // a reused head may show another category.
                    val presenter = DukaanProductCategoryPresentation.get(item.productCategory)
                    binding.name.setText(presenter.nameRes)
                    binding.icon.setImageResource(presenter.iconRes)
                }
            }
        )
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<DukaanShopProductsRowItem, DukaanShopItem, DukaanProductsRowViewBinding>(
                { layoutInflater, parent -> DukaanProductsRowViewBinding.inflate(layoutInflater, parent, false) }
            ) {
                binding.root.onRowItemClick = { onProductClicked(it.product) }
                // Each offer is reduced to its product for the card, and a new list of card items
                // is built on every bind.
                bind { binding.root.bindProducts(item.productOfferList.map { DukaanProductUiItem(it.product) }) }
            }
        )
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<DukaanShopDetailsNavButtonItem, DukaanShopItem, DukaanShopNavButtonBinding>(
                { layoutInflater, parent -> DukaanShopNavButtonBinding.inflate(layoutInflater, parent, false) }
            ) {
                // The button's text is fixed and set once when the holder is created, and this row
                // binds nothing.
                binding.buttonText.setText(R.string.dukaan_shop_details_title)
                binding.root.setOnClickListener { onNavButtonClicked() }
            }
        )
    }

    fun updateItems(newItems: List<DukaanShopItem>) {
        val result = DiffUtil.calculateDiff(SimpleDiffCallback.Default(items, newItems))
        items = newItems
        result.dispatchUpdatesTo(this)
    }
}
