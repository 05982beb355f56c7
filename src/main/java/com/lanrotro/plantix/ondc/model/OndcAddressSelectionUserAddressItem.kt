package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.ondc.ui.OndcUiAddressData

/**
 * One saved address in the selection list. A change of only the selection is sent as the
 * SELECTION_STATE payload, so the row rebinds just its radio state.
 */
data class OndcAddressSelectionUserAddressItem(
    val addressId: Int,
    val addressData: OndcUiAddressData,
    var isSelected: Boolean,
) : OndcAddressSelectionItem {

    enum class Payload { SELECTION_STATE }

    override fun isSameItem(otherItem: OndcAddressSelectionItem): Boolean {
        return otherItem is OndcAddressSelectionUserAddressItem && otherItem.addressId == addressId
    }

    override fun isSameContent(otherItem: OndcAddressSelectionItem): Boolean {
        return otherItem == this
    }

    override fun generatePayloadFor(differentItem: OndcAddressSelectionItem): Collection<Any>? {
        return if (differentItem == copy(isSelected = !isSelected)) listOf(Payload.SELECTION_STATE) else null
    }
}
