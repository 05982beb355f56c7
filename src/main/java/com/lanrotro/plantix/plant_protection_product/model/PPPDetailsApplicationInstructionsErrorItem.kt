/*
 * Wraps a failureType as the row for the application-instructions error state. Any two such rows
 * count as the same item. They match in content and in equals only when they hold the very same
 * failureType instance.
 */
package com.lanrotro.plantix.plant_protection_product.model

import com.lanrotro.plantix.domain.FailureType

internal class PPPDetailsApplicationInstructionsErrorItem(
    val failureType: FailureType,
) : PPPDetailsItem {
    override fun isSameItem(otherItem: PPPDetailsItem): Boolean {
        return otherItem is PPPDetailsApplicationInstructionsErrorItem
    }

    override fun isSameContent(otherItem: PPPDetailsItem): Boolean {
        // This is a reference comparison, so an equal but distinct FailureType instance reports
        // changed content.
        return otherItem is PPPDetailsApplicationInstructionsErrorItem && otherItem.failureType === failureType
    }

    override fun generatePayloadFor(differentItem: PPPDetailsItem): Collection<Any>? {
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PPPDetailsApplicationInstructionsErrorItem) return false

        if (failureType !== other.failureType) return false

        return true
    }

    override fun hashCode(): Int {
        return failureType.hashCode()
    }

    override fun toString(): String {
        return "PPPDetailsApplicationInstructionsErrorItem(failureType=$failureType)"
    }
}
