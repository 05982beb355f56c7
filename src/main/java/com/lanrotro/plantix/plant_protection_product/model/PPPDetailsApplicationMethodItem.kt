/*
 * Row carrying one ApplicationMethod. Any two such rows are the same item, so a different method
 * shows up as a content change on that row rather than as a new row.
 */
package com.lanrotro.plantix.plant_protection_product.model

import com.lanrotro.plantix.domain.plant_protection.ApplicationMethod

internal class PPPDetailsApplicationMethodItem(
    val applicationMethod: ApplicationMethod
) : PPPDetailsItem {
    override fun isSameItem(otherItem: PPPDetailsItem): Boolean {
        return otherItem is PPPDetailsApplicationMethodItem
    }

    override fun isSameContent(otherItem: PPPDetailsItem): Boolean {
        // Content uses ==, whereas equals below compares applicationMethod by reference.
        return otherItem is PPPDetailsApplicationMethodItem && otherItem.applicationMethod == applicationMethod
    }

    /**
     * Returns no payload for any differing item.
     */
    override fun generatePayloadFor(differentItem: PPPDetailsItem): Collection<Any>? {
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PPPDetailsApplicationMethodItem) return false

        if (applicationMethod !== other.applicationMethod) return false

        return true
    }

    override fun hashCode(): Int {
        return applicationMethod.hashCode()
    }

    override fun toString(): String {
        return "PPPDetailsApplicationMethodItem(applicationMethod=$applicationMethod)"
    }
}
