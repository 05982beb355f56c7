/*
 * Row holding only a feedback selection flag: any two feedback rows count as the same item, their
 * content matches only when isFeedbackSelected is equal, and no payload is built.
 */
package com.lanrotro.plantix.field_monitoring.model

data class FieldScoutingFeedbackItem(
    val isFeedbackSelected: Boolean
) : FieldScoutingItem {
    override fun isSameItem(otherItem: FieldScoutingItem): Boolean {
        return otherItem is FieldScoutingFeedbackItem
    }

    override fun isSameContent(otherItem: FieldScoutingItem): Boolean {
        return otherItem is FieldScoutingFeedbackItem
                && otherItem.isFeedbackSelected == isFeedbackSelected
    }

    override fun generatePayloadFor(differentItem: FieldScoutingItem): Collection<Any>? {
        return null
    }
}
