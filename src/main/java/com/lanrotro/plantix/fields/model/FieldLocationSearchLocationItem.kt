/*
 * Represents one place result in the field location search list and answers the identity, content
 * and payload checks that FieldLocationSearchItem requires when two lists are compared. Identity
 * depends on the location alone, while content uses the hand-written equals over all four
 * properties.
 */
package com.lanrotro.plantix.fields.model

import com.google.android.gms.maps.model.LatLng

class FieldLocationSearchLocationItem(
    val name: String?,
    val state: String?,
    val country: String?,
    val location: LatLng
) : FieldLocationSearchItem {

    /**
     * Name, state and country are ignored here, so two results with equal LatLng values count as
     * the same item.
     */
    override fun isSameItem(otherItem: FieldLocationSearchItem): Boolean {
        return otherItem is FieldLocationSearchLocationItem && otherItem.location == location
    }

    override fun isSameContent(otherItem: FieldLocationSearchItem): Boolean {
        // Content compares every field, so a same-location item with a different name, state
        // or country counts as changed during diffing.
        return otherItem == this
    }

    /**
     * Returning null offers no partial-change payload for this item type.
     */
    override fun generatePayloadFor(differentItem: FieldLocationSearchItem): Collection<Any>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FieldLocationSearchLocationItem) return false

        if (name != other.name) return false
        if (state != other.state) return false
        if (country != other.country) return false
        if (location != other.location) return false

        return true
    }

    /**
     * Hashes the same four properties that equals compares, with a null name, state or country
     * contributing 0, so equal items hash equally.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + location.hashCode()
        return result
    }

    override fun toString(): String {
        return "FieldLocationSearchLocationItem(name=$name, state=$state, country=$country, location=$location)"
    }
}
