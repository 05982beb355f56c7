/*
 * A stateless singleton row for the loading state of location search.
 */
package com.lanrotro.plantix.fields.model

object FieldLocationSearchLoadingItem : FieldLocationSearchItem {

    override fun isSameItem(otherItem: FieldLocationSearchItem): Boolean {
        return otherItem is FieldLocationSearchLoadingItem
    }

    /**
     * Returns true for any argument without checking its type. The object has no properties, so
     * there is nothing to compare.
     */
    override fun isSameContent(otherItem: FieldLocationSearchItem): Boolean {
        return true
    }

    override fun generatePayloadFor(differentItem: FieldLocationSearchItem): Collection<Any>? {
        return null
    }
}
