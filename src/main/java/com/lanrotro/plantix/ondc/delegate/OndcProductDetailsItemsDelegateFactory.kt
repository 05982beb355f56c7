/*
 * Builds the adapter delegates that draw each kind of row on a product details screen. Each
 * delegate inflates its own view binding and fills it from the matching item subtype in a shared
 * List<OndcProductDetailsItem>. Click listeners are set once per view holder and read whichever
 * item is bound when the click happens, while bind blocks refresh the views on every rebind.
 * Expanded state and selected quantity are written back into the item objects, so they survive
 * view recycling for as long as the same item instances stay in the list. The seller condition
 * grid hosts a nested adapter built from the per-condition delegate.
 */
package com.lanrotro.plantix.ondc.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.chip.Chip
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.ondc.databinding.OndcProductDetailsAboutProductItemBinding
import com.lanrotro.plantix.ondc.databinding.OndcProductDetailsHeadItemBinding
import com.lanrotro.plantix.ondc.databinding.OndcProductDetailsNeedHelpItemBinding
import com.lanrotro.plantix.ondc.databinding.OndcProductDetailsSellerConditionGridItemBinding
import com.lanrotro.plantix.ondc.databinding.OndcProductDetailsSellerDetailsItemBinding
import com.lanrotro.plantix.ondc.databinding.OndcQuantityChipBinding
import com.lanrotro.plantix.ondc.databinding.OndcSellerConditionItemBinding
import com.lanrotro.plantix.ondc.model.OndcProductDetailsAboutProductItem
import com.lanrotro.plantix.ondc.model.OndcProductDetailsHeadItem
import com.lanrotro.plantix.ondc.model.OndcProductDetailsHelpItem
import com.lanrotro.plantix.ondc.model.OndcProductDetailsItem
import com.lanrotro.plantix.ondc.model.OndcProductDetailsSellerConditionGridItem
import com.lanrotro.plantix.ondc.model.OndcProductDetailsSellerDetailsItem
import com.lanrotro.plantix.ondc.ui.ProductQuantity
import com.lanrotro.plantix.ondc.ui.SellerCondition
import com.lanrotro.plantix.ondc_ui.OndcCategoryPresentation
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.dpToPx

object OndcProductDetailsItemsDelegateFactory {

    internal fun createAboutProductDelegate(): AdapterDelegate<List<OndcProductDetailsItem>> {
        return adapterDelegateViewBinding<OndcProductDetailsAboutProductItem, OndcProductDetailsItem, OndcProductDetailsAboutProductItemBinding>(
            { layoutInflater, parent ->
                OndcProductDetailsAboutProductItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            // The listener is registered once when the holder is created, not on each bind, so it
            // must read item at click time rather than capture a value.
            binding.showMoreButton.setOnClickListener {
                // The transition starts on the parent, which is usually the list, so the height
                // change of this row and the shift of the rows below both animate. If the root is
                // not attached yet, the safe cast yields null and the toggle happens without
                // animation.
                binding.root.parent.let { it as? ViewGroup }?.let { viewGroup ->
                    TransitionManager.beginDelayedTransition(viewGroup, AutoTransition())
                }
                item.isExpanded = !item.isExpanded
                binding.root.isExpanded = item.isExpanded
            }
            bind {
                binding.root.bind(item.description, item.countryOfOrigin)
                binding.root.isExpanded = item.isExpanded
            }
        }
    }

    internal fun createHeadDelegate(
        onQuantitySelected: (ProductQuantity) -> Unit
    ): AdapterDelegate<List<OndcProductDetailsItem>> {
        return adapterDelegateViewBinding<OndcProductDetailsHeadItem, OndcProductDetailsItem, OndcProductDetailsHeadItemBinding>(
            { layoutInflater, parent ->
                OndcProductDetailsHeadItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            // Shared by bind and the chip listener, so the price always follows the current
            // selection whichever path changed it.
            fun bindSelectedQuantity() {
                binding.productPrice.text = item.selectedQuantity.price
            }

            // Quantities the chips were last built from; chips are only rebuilt when these change.
            val productQuantities = mutableListOf<ProductQuantity>()
            bind {
                bindSelectedQuantity()
                binding.productName.text = item.productName
                binding.productBrand.text = item.productBrand
                binding.productCategory.setText(OndcCategoryPresentation[item.productCategory].nameRes)
                // This compares lists by equality. Rebinding the same quantities leaves the
                // existing chips and their checked states alone, while a changed list clears
                // productQuantities and refills it as the new baseline.
                if (productQuantities != item.productQuantities) {
                    productQuantities.clear()
                    productQuantities.addAll(item.productQuantities)
                    binding.quantityChipsScrollView.isVisible = item.productQuantities.isNotEmpty()
                    if (item.productQuantities.isNotEmpty()) {
                        // Old chips are removed before inflating so chips from a previously bound
                        // item don't pile up. Inflating with attach set to true adds each chip to
                        // the group directly.
                        binding.quantityChips.removeAllViews()
                        item.productQuantities.forEach { quantity ->
                            val quantityRoot = OndcQuantityChipBinding.inflate(
                                LayoutInflater.from(context),
                                binding.quantityChips,
                                true,
                            ).root
                            // The selected chip is made non-clickable, so tapping it again cannot
                            // uncheck it. For example, with quantities [1 kg, 5 kg] and 1 kg
                            // selected, only the 5 kg chip responds to taps.
                            quantityRoot.isClickable = quantity != item.selectedQuantity
                            quantityRoot.isChecked = quantity == item.selectedQuantity
                            // A checked chip gets a 2 dp outline and every other chip gets 1 dp,
                            // converted to pixels with dpToPx.
                            quantityRoot.chipStrokeWidth = (if (quantityRoot.isChecked) 2 else 1).dpToPx
                            quantityRoot.text = quantity.quantityName
                            // The listener fires on any change to this chip's checked state and
                            // ignores the new value; it takes its quantity from the closure.
                            quantityRoot.setOnCheckedChangeListener { _, _ ->
                                item.selectedQuantity = quantity
                                // Every chip in the group is refreshed, not just this one: the
                                // tapped chip becomes non-clickable, the others become clickable
                                // again, and all strokes follow their current checked state.
                                binding.quantityChips.children.filterIsInstance<Chip>().forEach { chip ->
                                    chip.isClickable = chip != quantityRoot
                                    chip.chipStrokeWidth = (if (chip.isChecked) 2 else 1).dpToPx
                                }
                                bindSelectedQuantity()
                                // The callback runs after the local price update, so the caller
                                // sees the screen already showing the new price.
                                onQuantitySelected(quantity)
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun createHelpDelegate(
        onHelpCallButtonClicked: (phoneNumber: String) -> Unit,
        onHelpEmailButtonClicked: (emailAddress: String) -> Unit,
    ): AdapterDelegate<List<OndcProductDetailsItem>> {
        return adapterDelegateViewBinding<OndcProductDetailsHelpItem, OndcProductDetailsItem, OndcProductDetailsNeedHelpItemBinding>(
            { layoutInflater, parent ->
                OndcProductDetailsNeedHelpItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            // The handlers forward only non-null contact values; bind hides a button whose value
            // is null, so normally only visible buttons can fire.
            binding.helpCallButton.setOnClickListener {
                item.phoneNumber?.let(onHelpCallButtonClicked)
            }
            binding.helpEmailButton.setOnClickListener {
                item.emailAddress?.let(onHelpEmailButtonClicked)
            }
            bind {
                binding.helpSellerName.text = item.sellerName
                binding.helpEmailButton.isVisible = item.emailAddress != null
                binding.helpCallButton.isVisible = item.phoneNumber != null
                // The call button shows the number itself as its label.
                binding.helpCallButton.text = item.phoneNumber
            }
        }
    }

    internal fun createSellerConditionGridDelegate(): AdapterDelegate<List<OndcProductDetailsItem>> {
        return adapterDelegateViewBinding<
            OndcProductDetailsSellerConditionGridItem,
            OndcProductDetailsItem, OndcProductDetailsSellerConditionGridItemBinding
        >(
            { layoutInflater, parent ->
                OndcProductDetailsSellerConditionGridItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            // One nested adapter per holder, created once and reused across binds; only its item
            // list changes.
            val nestedAdapter = ListDelegationAdapter(
                createSellerConditionItemDelegate()
            )
            binding.root.adapter = nestedAdapter
            bind {
                // The nested list is replaced wholesale and notifyDataSetChanged redraws every
                // condition cell, since no diffing is done here.
                nestedAdapter.items = item.sellerConditions
                nestedAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * This delegate works on List<SellerCondition> rather than product detail items and serves as
     * the cell delegate of the grid's nested adapter.
     */
    fun createSellerConditionItemDelegate(): AdapterDelegate<List<SellerCondition>> {
        return adapterDelegateViewBinding<SellerCondition, SellerCondition, OndcSellerConditionItemBinding>(
            { layoutInflater, parent ->
                OndcSellerConditionItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            bind {
                // Each condition maps to a fixed icon and title resource. Nothing here depends on
                // per-item data beyond the enum value.
                when (item) {
                    SellerCondition.NOT_CANCELLABLE -> {
                        binding.sellerConditionIcon
                            .setImageResource(R.drawable.ic_cross_circle)
                        binding.sellerConditionName
                            .setText(R.string.ondc_product_seller_condition_not_cancellable_title)
                    }

                    SellerCondition.NOT_RETURNABLE -> {
                        binding.sellerConditionIcon
                            .setImageResource(R.drawable.ic_delivery)
                        binding.sellerConditionName
                            .setText(R.string.ondc_product_seller_condition_not_returnable_title)
                    }
                }
            }
        }
    }

    internal fun createSellerDetailsDelegate(): AdapterDelegate<List<OndcProductDetailsItem>> {
        return adapterDelegateViewBinding<OndcProductDetailsSellerDetailsItem, OndcProductDetailsItem, OndcProductDetailsSellerDetailsItemBinding>(
            { layoutInflater, parent ->
                OndcProductDetailsSellerDetailsItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            // Only the seller name is bound; this row has no click handling.
            bind {
                binding.sellerName.text = item.sellerName
            }
        }
    }
}
