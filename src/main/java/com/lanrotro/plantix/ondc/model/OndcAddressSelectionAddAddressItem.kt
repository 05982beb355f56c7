/*
 * The single shared add-address row of the address selection list; it is equal only to itself in
 * both the identity and content checks.
 */
package com.lanrotro.plantix.ondc.model

object OndcAddressSelectionAddAddressItem : OndcAddressSelectionItem {

    override fun isSameItem(otherItem: OndcAddressSelectionItem): Boolean {
        return otherItem is OndcAddressSelectionAddAddressItem
    }

    override fun isSameContent(otherItem: OndcAddressSelectionItem): Boolean {
        return otherItem is OndcAddressSelectionAddAddressItem
    }
}
