/*
 * Section heading row in the location search list, identified by its heading text.
 */
package com.lanrotro.plantix.fields.model

class FieldLocationSearchSubHeadItem(
    val headText: String,
) : FieldLocationSearchItem {
    override fun isSameItem(otherItem: FieldLocationSearchItem): Boolean {
        return otherItem is FieldLocationSearchSubHeadItem && otherItem.headText == headText
    }

    /**
     * Only the type is checked; this pairs with isSameItem, which has already matched headText, so
     * a matched heading is never reported as changed.
     */
    override fun isSameContent(otherItem: FieldLocationSearchItem): Boolean {
        return otherItem is FieldLocationSearchSubHeadItem
    }

    override fun generatePayloadFor(differentItem: FieldLocationSearchItem): Collection<Any>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FieldLocationSearchSubHeadItem) return false

        if (headText != other.headText) return false

        return true
    }

    /**
     * Uses headText alone, in line with equals.
     */
    override fun hashCode(): Int {
        return headText.hashCode()
    }

    override fun toString(): String {
        return "FieldLocationSearchSubHeadItem(headText=$headText)"
    }


}
