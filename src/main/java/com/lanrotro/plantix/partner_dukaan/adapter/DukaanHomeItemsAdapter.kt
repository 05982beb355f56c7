/*
 * Shows the shop's home tab as a list of typed rows, and each row class is handed to the delegate
 * registered for it. The screen pushes whole new lists through updateItems. Delegates with a view
 * binding set their click listeners once per created holder and fill their views in bind, so a
 * listener reads whichever item the holder shows when it is clicked. The recently viewed row and
 * the category rows inflate the same layout, while the empty row, the three heads and the ad only
 * inflate theirs. Items start as an empty list, so the adapter can count and diff before the first
 * update.
 */
package com.lanrotro.plantix.partner_dukaan.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.dukaan.DukaanShop
import com.lanrotro.plantix.mobile_ads_ui.AdvertisementView
import com.lanrotro.plantix.partner_dukaan.R
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanHomeRecentlyViewedProductsItemBinding
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanHomeShopItemBinding
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanHomeShopRowBinding
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeAdvertisementItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeAvailableHeadItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeEmptyItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeOtherHeadItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeProductCategoryItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeRecentlyViewedProductsItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeShopItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeShopsRowItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeVerifiedHeadItem
import com.lanrotro.plantix.partner_dukaan.ui.DukaanProductCategoryPresentation
import com.lanrotro.plantix.res.R as RCommon
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * The rows of the shop's home tab: the recently viewed products, the row of shops nearby, a row of products per
 * category, the shops (when only shops are nearby, and in the list of all shops with its heads), the empty row and
 * the ad. A shop opens the shop, the shops row's view all the list of all shops.
 */
class DukaanHomeItemsAdapter(
    onProductClicked: (DukaanProduct) -> Unit,
    onCategoryClicked: (DukaanProductCategory) -> Unit,
    onRecentlyViewedClicked: () -> Unit,
    onShopClicked: (DukaanShop) -> Unit,
    onViewAllShopsClicked: () -> Unit,
) : ListDelegationAdapter<List<DukaanHomeItem>>() {

    init {
        items = emptyList()
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<DukaanHomeRecentlyViewedProductsItem, DukaanHomeItem, DukaanHomeRecentlyViewedProductsItemBinding>(
                { layoutInflater, parent -> DukaanHomeRecentlyViewedProductsItemBinding.inflate(layoutInflater, parent, false) }
            ) {
                // The recently viewed row's name and icon never change, so they are set once when
                // the holder is created rather than on every bind.
                binding.name.setText(RCommon.string.dukaan_products_recently_viewed)
                binding.icon.setImageResource(RCommon.drawable.ic_access_time)
                // The row reports the clicked entry, and only its product is passed on.
                binding.productsList.onRowItemClick = { onProductClicked(it.product) }
                binding.viewAllButton.setOnClickListener { onRecentlyViewedClicked() }
                // Only the products depend on the item, so only they are bound again when the
                // holder is reused.
                bind { binding.productsList.bindProducts(item.products) }
            }
        )
        delegatesManager.addDelegate(
            // A category's row has the recently viewed row's parts: its icon and name, the products and view all.
            adapterDelegateViewBinding<DukaanHomeProductCategoryItem, DukaanHomeItem, DukaanHomeRecentlyViewedProductsItemBinding>(
                { layoutInflater, parent -> DukaanHomeRecentlyViewedProductsItemBinding.inflate(layoutInflater, parent, false) }
            ) {
                binding.productsList.onRowItemClick = { onProductClicked(it.product) }
                // The item is read when the button is tapped, so it opens the category that the
                // holder shows at that moment.
                binding.viewAllButton.setOnClickListener { onCategoryClicked(item.category) }
                // Unlike the recently viewed row, a holder reused for another category needs its
                // name and icon again, so they are set here from that category's presentation.
                bind {
                    val presenter = DukaanProductCategoryPresentation.get(item.category)
                    binding.name.setText(presenter.nameRes)
                    binding.icon.setImageResource(presenter.iconRes)
                    binding.productsList.bindProducts(item.products)
                }
            }
        )
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<DukaanHomeShopsRowItem, DukaanHomeItem, DukaanHomeShopRowBinding>(
                { layoutInflater, parent -> DukaanHomeShopRowBinding.inflate(layoutInflater, parent, false) }
            ) {
                // The row's own callbacks take the shop and the view-all tap as they are, with no
                // mapping.
                binding.root.onRowItemClick = onShopClicked
                binding.root.onViewAllClicked = onViewAllShopsClicked
                // This row always offers view all.
                bind { binding.root.bindShops(item.shops, showViewAll = true) }
            }
        )
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<DukaanHomeShopItem, DukaanHomeItem, DukaanHomeShopItemBinding>(
                { layoutInflater, parent -> DukaanHomeShopItemBinding.inflate(layoutInflater, parent, false) }
            ) {
                binding.root.setOnClickListener { onShopClicked(item.shopDetails.shop) }
                bind {
                    binding.shopName.text = item.shopDetails.shop.name
                    // The badge shows only for shops from partners.
                    binding.badge.root.isVisible = item.shopDetails.shop.isFromPartner
                    // A shop with no known distance hides the distance line, and its text then
                    // becomes null. With a distance of 2.5, the string gets 2.5 and the short
                    // kilometre unit as its two format arguments.
                    binding.distanceToShop.isVisible = item.shopDetails.distanceInKm != null
                    binding.distanceToShop.text = item.shopDetails.distanceInKm?.let {
                        getString(RCommon.string.sade_retailer_distance, it, getString(RCommon.string.unit_short_kilometre))
                    }
                }
            }
        )
        // These rows have no data to bind, so the layout alone is the row.
        delegatesManager.addDelegate(adapterDelegate<DukaanHomeEmptyItem, DukaanHomeItem>(R.layout.dukaan_home_empty_item) {})
        delegatesManager.addDelegate(adapterDelegate<DukaanHomeVerifiedHeadItem, DukaanHomeItem>(R.layout.dukaan_home_verified_head_item) {})
        delegatesManager.addDelegate(adapterDelegate<DukaanHomeOtherHeadItem, DukaanHomeItem>(R.layout.dukaan_home_other_head_item) {})
        delegatesManager.addDelegate(adapterDelegate<DukaanHomeAvailableHeadItem, DukaanHomeItem>(R.layout.dukaan_home_available_head_item) {})
        delegatesManager.addDelegate(
            adapterDelegate<DukaanHomeAdvertisementItem, DukaanHomeItem>(R.layout.dukaan_home_advertisement_item) {
                // The layout's root must be an AdvertisementView, or this cast fails at bind time.
                bind { (itemView as AdvertisementView).bindAd(item.adItem) }
            }
        )
    }

    fun updateItems(newItems: List<DukaanHomeItem>) {
        // The diff is worked out against the old list before items is replaced, because swapping
        // first would compare the new list with itself and report no change. calculateDiff runs on
        // the calling thread.
        val result = DiffUtil.calculateDiff(SimpleDiffCallback.Default(items, newItems))
        items = newItems
        // The adapter is told of the moves, inserts and removals only after items holds the new
        // list, so the holders it binds again read the new entries.
        result.dispatchUpdatesTo(this)
    }
}
