/*
 * Singleton row with no fields. Item and content checks are the same type test, so once present it
 * is never rebound by content. Its payload is always null.
 */
package com.lanrotro.plantix.field_monitoring.model

internal object FieldScoutingPageContentItem : FieldScoutingItem {
    override fun isSameItem(otherItem: FieldScoutingItem): Boolean {
        return otherItem is FieldScoutingPageContentItem
    }

    override fun isSameContent(otherItem: FieldScoutingItem): Boolean {
        return otherItem is FieldScoutingPageContentItem
    }

    override fun generatePayloadFor(differentItem: FieldScoutingItem): Collection<Any>? {
        return null
    }
}
