/*
 * Stateless singleton row. It matches only itself for both item and content, so a diff never
 * reports it as changed. It returns null instead of a payload.
 */
package com.lanrotro.plantix.field_monitoring.model

internal object FieldScoutingLoadingItem : FieldScoutingItem {
    override fun isSameItem(otherItem: FieldScoutingItem): Boolean {
        return otherItem is FieldScoutingLoadingItem
    }

    override fun isSameContent(otherItem: FieldScoutingItem): Boolean {
        return otherItem is FieldScoutingLoadingItem
    }

    override fun generatePayloadFor(differentItem: FieldScoutingItem): Collection<Any>? {
        return null
    }
}
