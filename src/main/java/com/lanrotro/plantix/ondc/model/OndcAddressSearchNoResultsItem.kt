/*
 * A no-results row for address search that keeps the query that found nothing, with hand-written
 * value equality on that query.
 */
package com.lanrotro.plantix.ondc.model

class OndcAddressSearchNoResultsItem : OndcAddressSearchItem {

    /**
     * Must be set before any comparison, hashCode or toString call, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var query: String

    override fun isSameItem(otherItem: OndcAddressSearchItem): Boolean {
        // Any two no-results rows are the same slot; a new query, such as "rice" then "rye", only
        // makes the content differ.
        return otherItem is OndcAddressSearchNoResultsItem
    }

    override fun isSameContent(otherItem: OndcAddressSearchItem): Boolean {
        return otherItem is OndcAddressSearchNoResultsItem && otherItem.query == query
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OndcAddressSearchNoResultsItem) return false
        return query == other.query
    }

    override fun hashCode(): Int {
        return query.hashCode()
    }

    override fun toString(): String {
        return "OndcAddressSearchNoResultsItem(query=$query)"
    }
}
