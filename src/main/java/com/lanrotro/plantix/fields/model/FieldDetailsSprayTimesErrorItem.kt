/*
 * An error row for the spray-times slot that carries a failure type. As a SprayTimesContentItem,
 * it can stand in the place of loaded spray times or the spray-times loading row.
 */
package com.lanrotro.plantix.fields.model

import com.lanrotro.plantix.domain.FailureType

data class FieldDetailsSprayTimesErrorItem(
    val failureType: FailureType
) : FieldDetailsItem.SprayTimesContentItem {
    /**
     * Ignores failureType, so a different failure counts as the same row, and isSameContent
     * reports the change.
     */
    override fun isSameItem(otherItem: FieldDetailsItem): Boolean {
        return otherItem is FieldDetailsSprayTimesErrorItem
    }

    override fun isSameContent(otherItem: FieldDetailsItem): Boolean {
        return otherItem is FieldDetailsSprayTimesErrorItem && otherItem.failureType == failureType
    }

    override fun generatePayloadFor(differentItem: FieldDetailsItem): Collection<Any> {
        return emptySet()
    }
}
