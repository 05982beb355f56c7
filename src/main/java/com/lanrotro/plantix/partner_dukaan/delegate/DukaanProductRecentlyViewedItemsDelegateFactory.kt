/*
 * Builds the two adapter delegates for the recently viewed list: one shows product cards and
 * reports clicks with the tapped product, the other shows a fixed explanatory header. Each
 * delegate takes only items of its own DukaanProductRecentlyViewedItem subtype and inflates its
 * own view binding. The setup block runs once per view holder, while the bind block runs each time
 * an item is shown.
 */
package com.lanrotro.plantix.partner_dukaan.delegate

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.dukaan_ui.ProductCardItemView
import com.lanrotro.plantix.dukaan_ui.R
import com.lanrotro.plantix.dukaan_ui.databinding.DukaanProductCardItemBinding
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanCategoryDescriptionItemBinding
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductRecentlyViewedDescriptionItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductRecentlyViewedItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductRecentlyViewedProductItem
import com.lanrotro.plantix.res.R as RCommon
import com.lanrotro.plantix.ui.R as RUi

object DukaanProductRecentlyViewedItemsDelegateFactory {

    internal fun createProductItemDelegate(
        onProductClicked: (DukaanProduct) -> Unit
    ): AdapterDelegate<List<DukaanProductRecentlyViewedItem>> {
        // Type arguments are, in order, the subtype this delegate handles, the list element type
        // and the binding type; the DSL routes only matching items here.
        return adapterDelegateViewBinding<
                DukaanProductRecentlyViewedProductItem,
                DukaanProductRecentlyViewedItem,
                DukaanProductCardItemBinding>(
            viewBinding = { layoutInflater, parent ->
                DukaanProductCardItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            val productCardItemView: ProductCardItemView = binding.root

            // Card height follows its content inside the list.
            val layoutParams = productCardItemView.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            productCardItemView.layoutParams = layoutParams

            // Set once per holder, but `item` is read at click time, so a recycled card reports
            // the product it currently shows.
            productCardItemView.setOnClickListener {
                onProductClicked(item.productRowItem.product)
            }

            // Runs on every bind, so a reused card is refilled with the new item's row data.
            bind {
                productCardItemView.bindItem(item.productRowItem)
            }
        }
    }

    internal fun createDescriptionItemDelegate(): AdapterDelegate<List<DukaanProductRecentlyViewedItem>> {
        return adapterDelegateViewBinding<
                DukaanProductRecentlyViewedDescriptionItem,
                DukaanProductRecentlyViewedItem,
                DukaanCategoryDescriptionItemBinding>(
            viewBinding = { layoutInflater, parent ->
                DukaanCategoryDescriptionItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            // All content comes from fixed resources, so it is set once at creation and no bind
            // block is needed.
            binding.name.setText(RCommon.string.dukaan_products_recently_viewed)
            binding.text.setText(RCommon.string.dukaan_products_recently_viewed_description)

            binding.root.setBackgroundResource(R.drawable.dukaan_recently_viewed_background)
            binding.icon.setImageResource(RCommon.drawable.ic_access_time)
            binding.icon.imageTintList = ContextCompat.getColorStateList(context, RUi.color.m3_on_surface)
        }
    }
}
