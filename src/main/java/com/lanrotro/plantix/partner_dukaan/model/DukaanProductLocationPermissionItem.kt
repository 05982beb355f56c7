/*
 * Shop-section row about location permission; it implements ShopItem, and its only state is
 * whether the permission was denied permanently.
 */
package com.lanrotro.plantix.partner_dukaan.model

data class DukaanProductLocationPermissionItem(
    val isPermissionPermanentDenied: Boolean
) : DukaanProductItem, DukaanProductItem.ShopItem {
    override fun isSameItem(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductLocationPermissionItem
    }

    /**
     * Content changes only when the permanently-denied flag flips, for example from false to true.
     */
    override fun isSameContent(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductLocationPermissionItem
                && otherItem.isPermissionPermanentDenied == isPermissionPermanentDenied
    }

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Int>? {
        return null
    }
}
