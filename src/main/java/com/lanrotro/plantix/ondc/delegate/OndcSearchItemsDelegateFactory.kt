/*
 * Builds AdapterDelegates4 delegates for the product search list, each rendering one subtype of
 * OndcSearchItem so that one adapter can mix search results, a nothing-found row, a
 * recent-products header and recently viewed products. Each delegate inflates its own view
 * binding. Its lambda body runs once when a view holder is created, and its bind block runs each
 * time an item is attached. The two product delegates share one layout and the same image setup
 * but read different model fields and call different click callbacks.
 */
package com.lanrotro.plantix.ondc.delegate

import androidx.core.view.isVisible
import coil.load
import coil.transform.RoundedCornersTransformation
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.domain.ondc.OndcRecentlyViewedProduct
import com.lanrotro.plantix.ondc.databinding.OndcProductSearchNothingFoundItemBinding
import com.lanrotro.plantix.ondc.databinding.OndcProductSearchProductItemBinding
import com.lanrotro.plantix.ondc.databinding.OndcProductSearchRecentHeadItemBinding
import com.lanrotro.plantix.ondc.model.OndcSearchItem
import com.lanrotro.plantix.ondc.model.OndcSearchNothingFoundItem
import com.lanrotro.plantix.ondc.model.OndcSearchProductItem
import com.lanrotro.plantix.ondc.model.OndcSearchRecentHeadItem
import com.lanrotro.plantix.ondc.model.OndcSearchRecentProductItem
import com.lanrotro.plantix.ondc_ui.R
import com.lanrotro.plantix.ui.utils.dpToPx

object OndcSearchItemsDelegateFactory {

    internal fun createProductItemDelegate(
        onProductClicked: (OndcSearchProductItem) -> Unit
    ) = adapterDelegateViewBinding<OndcSearchProductItem, OndcSearchItem, OndcProductSearchProductItemBinding>(
        viewBinding = { layoutInflater, parent ->
            OndcProductSearchProductItemBinding.inflate(layoutInflater, parent, false)
        }
    ) {
        // Registered once per view holder, but item is read when the click happens, so the
        // callback gets the item currently bound rather than the one present at creation.
        binding.root.setOnClickListener {
            onProductClicked(item)
        }
        bind {
            binding.productName.text = item.product.name
            binding.productBrand.text = item.product.brand
            // Coil uses fallback when the thumbnail is null and error when the request fails, so
            // the placeholder shows in both cases, and crossfade animates the swap.
            binding.productImage.load(item.product.thumbnail) {
                crossfade(true)
                fallback(R.drawable.ondc_product_image_placeholder)
                error(R.drawable.ondc_product_image_placeholder)
                // The corner radius is 8 dp converted to pixels for the screen density before it
                // reaches the transformation.
                transformations(RoundedCornersTransformation(8.dpToPx))
            }
        }
    }

    /**
     * Static row whose layout holds all its content, so the setup block is empty and nothing is
     * bound per item.
     */
    internal fun createNothingFoundItemDelegate() =
        adapterDelegateViewBinding<OndcSearchNothingFoundItem, OndcSearchItem, OndcProductSearchNothingFoundItemBinding>(
            viewBinding = { layoutInflater, parent ->
                OndcProductSearchNothingFoundItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {}

    internal fun createRecentHeadItemDelegate() =
        adapterDelegateViewBinding<OndcSearchRecentHeadItem, OndcSearchItem, OndcProductSearchRecentHeadItemBinding>(
            viewBinding = { layoutInflater, parent ->
                OndcProductSearchRecentHeadItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {}

    internal fun createRecentProductItemDelegate(
        onRecentProductClicked: (OndcRecentlyViewedProduct) -> Unit,
    ) = adapterDelegateViewBinding<OndcSearchRecentProductItem, OndcSearchItem, OndcProductSearchProductItemBinding>(
        viewBinding = { layoutInflater, parent ->
            OndcProductSearchProductItemBinding.inflate(layoutInflater, parent, false)
        }
    ) {
        binding.root.setOnClickListener {
            onRecentProductClicked(item.ondcProduct)
        }
        bind {
            binding.productName.text = item.ondcProduct.name
            // Visibility is set on every bind, so a recycled holder that hid the brand for a null
            // value shows it again for an item that has one.
            binding.productBrand.isVisible = item.ondcProduct.brand != null
            binding.productBrand.text = item.ondcProduct.brand
            binding.productImage.load(item.ondcProduct.logoUrl) {
                crossfade(true)
                fallback(R.drawable.ondc_product_image_placeholder)
                error(R.drawable.ondc_product_image_placeholder)
                transformations(RoundedCornersTransformation(8.dpToPx))
            }
        }
    }
}
