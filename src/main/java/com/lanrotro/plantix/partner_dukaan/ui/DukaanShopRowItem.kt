/*
 * Row model for a shop in a diffed list, wrapping a shop with its distance. Rows count as the same
 * item when their shop ids match, content is always reported equal and no payload is produced.
 * equals and hashCode, by contrast, compare the full shopDetails.
 */
package com.lanrotro.plantix.partner_dukaan.ui

import com.lanrotro.plantix.domain.dukaan.DukaanShopAndDistance
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

class DukaanShopRowItem : SimpleDiffCallback.DiffComparable<DukaanShopRowItem>,
    PayloadDiffCallback.PayloadGenerator<DukaanShopRowItem, Any> {

    /**
     * Must be assigned before any comparison, equals, hashCode or toString, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shopDetails: DukaanShopAndDistance

    override fun isSameItem(otherItem: DukaanShopRowItem): Boolean {
        return otherItem.shopDetails.shop.id == shopDetails.shop.id
    }

    override fun isSameContent(otherItem: DukaanShopRowItem): Boolean = true

    override fun generatePayloadFor(differentItem: DukaanShopRowItem): Collection<Any>? = null

    override fun toString(): String {
        return "DukaanShopRowItem(shopDetails=$shopDetails)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DukaanShopRowItem) return false
        if (shopDetails != other.shopDetails) return false
        return true
    }

    override fun hashCode(): Int {
        return shopDetails.hashCode()
    }

}
