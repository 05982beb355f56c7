/*
 * Builds the two adapter delegates for a list of OndcCategoryItem: product cards and a category
 * header showing its name and product count. Each delegate inflates its own view binding. Code in
 * `block` runs once per created view holder, and the inner `bind` lambda runs on every rebind.
 */
package com.lanrotro.plantix.ondc.delegate

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.ondc.databinding.OndcCategoryHeadItemBinding
import com.lanrotro.plantix.ondc.model.OndcCategoryHeadItem
import com.lanrotro.plantix.ondc.model.OndcCategoryItem
import com.lanrotro.plantix.ondc.model.OndcCategoryProductItem
import com.lanrotro.plantix.ondc_ui.OndcCategoryPresentation
import com.lanrotro.plantix.ondc_ui.databinding.OndcProductCardItemBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.dpToPx
import java.util.Locale

object OndcCategoryItemsDelegateFactory {

    internal fun createProductItemDelegate(
        onProductClicked: (OndcCategoryProductItem) -> Unit
    ): AdapterDelegate<List<OndcCategoryItem>> {
        // The delegate handles only list elements that are OndcCategoryProductItem; other
        // OndcCategoryItem subtypes go to other delegates.
        return adapterDelegateViewBinding<OndcCategoryProductItem, OndcCategoryItem, OndcProductCardItemBinding>(
            viewBinding = { layoutInflater, parent ->
                OndcProductCardItemBinding.inflate(layoutInflater, parent, false)
            },
            block = {
                binding.root.apply {
                    // This cast assumes the parent is a RecyclerView. WRAP_CONTENT replaces the
                    // inflated height so each card sizes to its content, and the dp margins space
                    // cards apart.
                    updateLayoutParams<RecyclerView.LayoutParams> {
                        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        marginStart = 8.dpToPx.toInt()
                        marginEnd = 8.dpToPx.toInt()
                        bottomMargin = 16.dpToPx.toInt()
                    }

                    setOnClickListener {
                        // `item` is read when the click happens, so a recycled holder reports the
                        // product it currently shows.
                        onProductClicked.invoke(item)
                    }
                }
                bind {
                    binding.root.apply {
                        // This runs on every rebind, so the card is refreshed whenever the holder
                        // is reused for another product.
                        bindItem(item.ondcProductUiItem)
                    }
                }
            },
        )
    }

    internal fun createHeadItemDelegate(): AdapterDelegate<List<OndcCategoryItem>> {
        return adapterDelegateViewBinding<OndcCategoryHeadItem, OndcCategoryItem, OndcCategoryHeadItemBinding>(
            viewBinding = { layoutInflater, parent ->
                OndcCategoryHeadItemBinding.inflate(layoutInflater, parent, false)
            },
            block = {
                bind {
                    binding.apply {
                        // The display name comes from the presentation entry for the item's
                        // category.
                        categoryName.text = getString(OndcCategoryPresentation[item.category].nameRes)
                        // The count both selects the plural form and fills the placeholder, so 1
                        // and 5 can use different wording.
                        productsCountText.text = context.resources.getQuantityString(
                            R.plurals.ondc_products_count,
                            item.productsCount,
                            String.format(Locale.US, "%s", item.productsCount),
                        )
                    }
                }
            },
        )
    }
}
