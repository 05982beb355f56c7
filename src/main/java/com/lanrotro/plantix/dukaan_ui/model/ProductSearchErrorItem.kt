/*
 * Represents a failed product search as one list row that carries the failure type, with identity
 * and content checks for diffing.
 */
package com.lanrotro.plantix.dukaan_ui.model

import com.lanrotro.plantix.domain.FailureType

class ProductSearchErrorItem(
    val failureType: FailureType,
) : ProductSearchItem {
    /**
     * Any two error rows count as the same row, so a different failure type shows up as a content
     * change of that row rather than as a new row.
     */
    override fun isSameItem(otherItem: ProductSearchItem): Boolean {
        return otherItem is ProductSearchErrorItem
    }

    override fun isSameContent(otherItem: ProductSearchItem): Boolean {
        return otherItem is ProductSearchErrorItem && otherItem.failureType == failureType
    }

    override fun generatePayloadFor(differentItem: ProductSearchItem): Collection<Any> {
        return emptySet()
    }

    override fun toString(): String {
        return "ProductSearchErrorItem(failureType=$failureType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductSearchErrorItem) return false
        if (failureType != other.failureType) return false
        return true
    }

    override fun hashCode(): Int {
        return failureType.hashCode()
    }
}
