/*
 * An error row for the location search list that carries a failure type. It follows the pattern of
 * the field-details error rows, but on the FieldLocationSearchItem hierarchy.
 */
package com.lanrotro.plantix.fields.model

import com.lanrotro.plantix.domain.FailureType

data class FieldLocationSearchErrorItem(
    val failureType: FailureType
) : FieldLocationSearchItem {
    /**
     * A type-only check, so a new failure type keeps this row, and the change shows up as a
     * content difference.
     */
    override fun isSameItem(otherItem: FieldLocationSearchItem): Boolean {
        return otherItem is FieldLocationSearchErrorItem
    }

    override fun isSameContent(otherItem: FieldLocationSearchItem): Boolean {
        return otherItem is FieldLocationSearchErrorItem && otherItem.failureType == failureType
    }

    override fun generatePayloadFor(differentItem: FieldLocationSearchItem): Collection<Any> {
        return emptySet()
    }
}
