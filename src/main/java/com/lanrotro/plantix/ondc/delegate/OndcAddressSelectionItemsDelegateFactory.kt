/*
 * Builds the list delegates for an address selection screen: a heading row with no behaviour, an
 * add address row that forwards button taps to a callback, and user address rows that toggle their
 * selection and forward edit taps. Each delegate inflates its own view binding and claims only its
 * own item subtype of the shared list element type. A plain bind fully redraws an address row,
 * while a selection payload redraws only its selected look.
 */
package com.lanrotro.plantix.ondc.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.ondc.databinding.OndcAddressSelectionAddAddressItemBinding
import com.lanrotro.plantix.ondc.databinding.OndcAddressSelectionHeadItemBinding
import com.lanrotro.plantix.ondc.databinding.OndcAddressSelectionItemBinding
import com.lanrotro.plantix.ondc.model.OndcAddressSelectionAddAddressItem
import com.lanrotro.plantix.ondc.model.OndcAddressSelectionHeadItem
import com.lanrotro.plantix.ondc.model.OndcAddressSelectionItem
import com.lanrotro.plantix.ondc.model.OndcAddressSelectionUserAddressItem
import com.lanrotro.plantix.ondc.ui.OndcUiAddressPresentation

object OndcAddressSelectionItemsDelegateFactory {
    internal fun createAddAddressItemDelegate(
        onAddAddressClicked: () -> Unit
    ): AdapterDelegate<List<OndcAddressSelectionItem>> {
        return adapterDelegateViewBinding<OndcAddressSelectionAddAddressItem,
                OndcAddressSelectionItem, OndcAddressSelectionAddAddressItemBinding>(
            { layoutInflater, parent ->
                OndcAddressSelectionAddAddressItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            binding.addAddressButton.setOnClickListener {
                onAddAddressClicked()
            }
        }
    }

    internal fun createAddressItemDelegate(
        onSelectAddress: (addressId: Int) -> Unit,
        onEditAddressClicked: (addressId: Int) -> Unit,
    ): AdapterDelegate<List<OndcAddressSelectionItem>> {
        return adapterDelegateViewBinding<OndcAddressSelectionUserAddressItem,
                OndcAddressSelectionItem, OndcAddressSelectionItemBinding>(
            { layoutInflater, parent ->
                OndcAddressSelectionItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            binding.root.setOnClickListener {
                // Flips the model item in place before redrawing, so later partial binds read the
                // new state. The callback receives the id after the row already shows the change.
                item.isSelected = !item.isSelected
                bindSelectionState()
                onSelectAddress(item.addressId)
            }
            binding.editButton.setOnClickListener {
                onEditAddressClicked(item.addressId)
            }
            bind { payloads ->
                val payload = (payloads.getOrNull(0) as? Collection<*>).orEmpty()
                if (payload.isEmpty()) {
                    bindItem()
                } else if (
                    payload.contains(OndcAddressSelectionUserAddressItem.Payload.SELECTION_STATE)
                ) {
                    // A non-empty payload that lacks SELECTION_STATE leaves the row untouched.
                    bindSelectionState()
                }
            }
        }
    }

    internal fun createHeadItemDelegate(): AdapterDelegate<List<OndcAddressSelectionItem>> {
        return adapterDelegateViewBinding<OndcAddressSelectionHeadItem,
                OndcAddressSelectionItem, OndcAddressSelectionHeadItemBinding>(
            { layoutInflater, parent ->
                OndcAddressSelectionHeadItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {
        }
    }

    private fun AdapterDelegateViewBindingViewHolder
    <OndcAddressSelectionUserAddressItem, OndcAddressSelectionItemBinding>.bindSelectionState() {
        // Root selection, radio button and clickability are all driven by the one item flag, so
        // they cannot disagree after a bind.
        binding.root.isSelected = item.isSelected
        binding.addressRadioButton.isChecked = item.isSelected
        // Once a row is selected, its root stops taking clicks, so the root listener cannot toggle
        // it back off.
        binding.root.isClickable = !item.isSelected
    }

    private fun AdapterDelegateViewBindingViewHolder
    <OndcAddressSelectionUserAddressItem, OndcAddressSelectionItemBinding>.bindItem() {
        bindSelectionState()
        // Selection state is applied first, then the text built from the item's address data and
        // the view context.
        binding.addressText.text = OndcUiAddressPresentation.getAddressText(context, item.addressData)
    }
}
