/*
 * Singleton loading placeholder entry that matches any PestScoutingLoadingItem and always reports
 * equal content; its payload is null rather than an empty set.
 */
package com.lanrotro.plantix.field_monitoring.model.pest_scouting

object PestScoutingLoadingItem : PestScoutingItem {

    override fun isSameItem(otherItem: PestScoutingItem): Boolean {
        return otherItem is PestScoutingLoadingItem
    }

    override fun isSameContent(otherItem: PestScoutingItem): Boolean {
        return otherItem is PestScoutingLoadingItem
    }

    override fun generatePayloadFor(differentItem: PestScoutingItem): Collection<Any>? {
        return null
    }
}
