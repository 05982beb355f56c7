/*
 * A stateless singleton row for the loading state of field details. It matches only itself, for
 * identity and for content.
 */
package com.lanrotro.plantix.fields.model

object FieldDetailsLoadingItem : FieldDetailsItem {
    override fun isSameItem(otherItem: FieldDetailsItem): Boolean {
        return otherItem is FieldDetailsLoadingItem
    }

    override fun isSameContent(otherItem: FieldDetailsItem): Boolean {
        return otherItem is FieldDetailsLoadingItem
    }

    /**
     * Returns null, while the nutrients and spray-times error rows return an empty set.
     */
    override fun generatePayloadFor(differentItem: FieldDetailsItem): Collection<Any>? {
        return null
    }
}
