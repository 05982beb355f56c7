/*
 * Builds the list-adapter delegates for a product search screen, with one delegate per
 * ProductSearchItem subtype. Each factory method returns a delegate that claims rows of its own
 * subtype, inflates the matching view binding and, in bind, copies that item's fields into the
 * views. The caller passes in the click and retry callbacks, which are attached once when a view
 * holder is created rather than on every bind. All five delegates are meant to be registered on
 * one adapter that shows a single List<ProductSearchItem>.
 */
package com.lanrotro.plantix.dukaan_ui.delegate

import androidx.core.view.isVisible
import coil.load
import coil.transform.RoundedCornersTransformation
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.dukaan_ui.databinding.DukaanProductSearchItemBinding
import com.lanrotro.plantix.dukaan_ui.databinding.DukaanProductSearchLoadingItemBinding
import com.lanrotro.plantix.dukaan_ui.databinding.DukaanProductSearchNothingFoundItemBinding
import com.lanrotro.plantix.dukaan_ui.databinding.DukaanProductSearchSubHeadItemBinding
import com.lanrotro.plantix.dukaan_ui.model.ProductSearchErrorItem
import com.lanrotro.plantix.dukaan_ui.model.ProductSearchItem
import com.lanrotro.plantix.dukaan_ui.model.ProductSearchLoadingItem
import com.lanrotro.plantix.dukaan_ui.model.ProductSearchNothingFoundItem
import com.lanrotro.plantix.dukaan_ui.model.ProductSearchProductItem
import com.lanrotro.plantix.dukaan_ui.model.ProductSearchSubHeadItem
import com.lanrotro.plantix.error_ui.databinding.ErrorContainerBinding
import com.lanrotro.plantix.ui.utils.dpToPx

internal object DukaanProductSearchDelegateFactory {

    internal fun createProductItemDelegate(
        onItemClick: (itemProduct: ProductSearchProductItem) -> Unit,
    ): AdapterDelegate<List<ProductSearchItem>> =
        adapterDelegateViewBinding<ProductSearchProductItem, ProductSearchItem, DukaanProductSearchItemBinding>(
            { inflater, parent ->
                DukaanProductSearchItemBinding.inflate(inflater, parent, false)
            }
        ) {
            // The listener is attached only once per view holder, but item is read when the click
            // happens, so it reports the product currently bound to the recycled row.
            itemView.setOnClickListener { onItemClick(item) }

            bind {
                binding.productName.text = item.productName
                binding.productDescription.text = item.productCompany
                binding.productImage.load(item.productImage) {
                    crossfade(true)
                    // The 8 dp corner radius is converted to pixels for the rounding
                    // transformation.
                    transformations(RoundedCornersTransformation(8.dpToPx))
                }
                // Both text views are asked to measure again after a recycled row receives text of
                // a different length.
                binding.productName.requestLayout()
                binding.productDescription.requestLayout()
            }
        }

    internal fun createSearchErrorItemDelegate(
        onRetryButtonClicked: () -> Unit
    ): AdapterDelegate<List<ProductSearchItem>> =
        adapterDelegateViewBinding<ProductSearchErrorItem, ProductSearchItem, ErrorContainerBinding>(
            { inflater, parent ->
                ErrorContainerBinding.inflate(inflater, parent, false)
            }
        ) {
            // This sets 16 dp of top and bottom padding and keeps the existing left and right
            // padding. It runs once per view holder, not on every bind.
            itemView.setPadding(
                itemView.paddingLeft,
                16.dpToPx.toInt(),
                itemView.paddingRight,
                16.dpToPx.toInt()
            )
            // The retry callback gets no item, so every error row triggers the same action in the
            // caller.
            binding.root.setOnButtonClicked {
                onRetryButtonClicked.invoke()
            }
            bind {
                binding.root.bindError(item.failureType)
                // Because the when is used as an expression, it must cover every FailureType
                // value. FATAL hides the retry button and RETRY shows it.
                binding.root.errorButton.isVisible = when (item.failureType) {
                    FailureType.FATAL -> false
                    FailureType.RETRY -> true
                }
            }
        }

    /**
     * Loading rows and nothing-found rows bind no data, so the inflated layout is their whole
     * content.
     */
    internal fun createSearchLoadingItemDelegate(): AdapterDelegate<List<ProductSearchItem>> =
        adapterDelegateViewBinding<ProductSearchLoadingItem, ProductSearchItem, DukaanProductSearchLoadingItemBinding>(
            { inflater, parent ->
                DukaanProductSearchLoadingItemBinding.inflate(inflater, parent, false)
            }
        ) { }

    internal fun createSearchNothingFoundItemDelegate(): AdapterDelegate<List<ProductSearchItem>> =
        adapterDelegateViewBinding<ProductSearchNothingFoundItem, ProductSearchItem, DukaanProductSearchNothingFoundItemBinding>(
            { inflater, parent ->
                DukaanProductSearchNothingFoundItemBinding.inflate(inflater, parent, false)
            }
        ) { }

    internal fun createSearchSubHeadItemDelegate(): AdapterDelegate<List<ProductSearchItem>> =
        adapterDelegateViewBinding<ProductSearchSubHeadItem, ProductSearchItem, DukaanProductSearchSubHeadItemBinding>(
            { inflater, parent ->
                DukaanProductSearchSubHeadItemBinding.inflate(inflater, parent, false)
            }
        ) {
            bind {
                // The binding's root view takes the text directly, so the whole sub-head layout is
                // that single text view.
                binding.root.text = item.headText
            }
        }

}
