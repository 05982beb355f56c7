/*
 * A stateless singleton placeholder for the spray-times slot while its data loads. It matches only
 * itself, for identity and for content.
 */
package com.lanrotro.plantix.fields.model

object FieldDetailsSprayTimesLoadingItem : FieldDetailsItem.SprayTimesContentItem {
    override fun isSameItem(otherItem: FieldDetailsItem): Boolean {
        return otherItem is FieldDetailsSprayTimesLoadingItem
    }

    override fun isSameContent(otherItem: FieldDetailsItem): Boolean {
        return otherItem is FieldDetailsSprayTimesLoadingItem
    }

    /**
     * Returns null, while the loaded and error spray-times rows return an empty set.
     */
    override fun generatePayloadFor(differentItem: FieldDetailsItem): Collection<Any>? {
        return null
    }
}
