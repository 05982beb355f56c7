/*
 * The single shared head row of the address selection list; it is equal only to itself in both the
 * identity and content checks.
 */
package com.lanrotro.plantix.ondc.model

object OndcAddressSelectionHeadItem : OndcAddressSelectionItem {

    override fun isSameItem(otherItem: OndcAddressSelectionItem): Boolean {
        return otherItem is OndcAddressSelectionHeadItem
    }

    override fun isSameContent(otherItem: OndcAddressSelectionItem): Boolean {
        return otherItem is OndcAddressSelectionHeadItem
    }
}
