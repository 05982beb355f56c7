/*
 * Singleton row shown when a location search yields nothing; because only one instance exists, any
 * two such rows are the same item with the same content.
 */
package com.lanrotro.plantix.fields.model

object FieldLocationSearchNothingFoundItem : FieldLocationSearchItem {
    override fun isSameItem(otherItem: FieldLocationSearchItem): Boolean {
        return otherItem is FieldLocationSearchNothingFoundItem
    }

    override fun isSameContent(otherItem: FieldLocationSearchItem): Boolean {
        return otherItem is FieldLocationSearchNothingFoundItem
    }

    /**
     * An empty set is returned here rather than null.
     */
    override fun generatePayloadFor(differentItem: FieldLocationSearchItem): Collection<Any> {
        return setOf()
    }
}
