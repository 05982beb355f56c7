/*
 * The single shared loading row of the address search list; it matches only itself, so its content
 * never counts as changed.
 */
package com.lanrotro.plantix.ondc.model

object OndcAddressSearchLoadingItem : OndcAddressSearchItem {
    override fun isSameItem(otherItem: OndcAddressSearchItem): Boolean {
        return otherItem is OndcAddressSearchLoadingItem
    }

    override fun isSameContent(otherItem: OndcAddressSearchItem): Boolean {
        return otherItem is OndcAddressSearchLoadingItem
    }
}
