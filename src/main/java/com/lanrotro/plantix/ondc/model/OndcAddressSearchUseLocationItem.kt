/*
 * The single shared use-location row of the address search list; it matches only itself, so its
 * content never reports a change.
 */
package com.lanrotro.plantix.ondc.model

object OndcAddressSearchUseLocationItem : OndcAddressSearchItem {
    override fun isSameItem(otherItem: OndcAddressSearchItem): Boolean {
        return otherItem is OndcAddressSearchUseLocationItem
    }

    override fun isSameContent(otherItem: OndcAddressSearchItem): Boolean {
        return otherItem is OndcAddressSearchUseLocationItem
    }
}
