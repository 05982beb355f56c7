/*
 * An error row for the nutrients section that carries a failure type. The list sees it as one
 * error slot whose content changes when the failure type changes.
 */
package com.lanrotro.plantix.fields.model

import com.lanrotro.plantix.domain.FailureType

data class FieldDetailsNutrientsErrorItem(
    val failureType: FailureType
) : FieldDetailsItem {
    /**
     * Ignores failureType, so two nutrients errors with different failure types count as the same
     * row with changed content.
     */
    override fun isSameItem(otherItem: FieldDetailsItem): Boolean {
        return otherItem is FieldDetailsNutrientsErrorItem
    }

    override fun isSameContent(otherItem: FieldDetailsItem): Boolean {
        return otherItem is FieldDetailsNutrientsErrorItem && otherItem.failureType == failureType
    }

    /**
     * Returns an empty set rather than null when content differs.
     */
    override fun generatePayloadFor(differentItem: FieldDetailsItem): Collection<Any> {
        return emptySet()
    }
}
