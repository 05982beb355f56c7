/*
 * A search hit row that wraps a picked location and has an integer id for diffing, with
 * hand-written equality over both fields.
 */
package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.ondc.OndcAddressLocationSelection

class OndcAddressSearchResultItem : OndcAddressSearchItem {

    /**
     * Identity key for diffing: rows with equal ids count as the same row even when their
     * locations differ.
     */
    var id: Int = 0

    /**
     * Must be assigned before equals, hashCode, toString or a content check, or reading it throws.
     */
    lateinit var searchResult: OndcAddressLocationSelection

    override fun isSameItem(otherItem: OndcAddressSearchItem): Boolean {
        return otherItem is OndcAddressSearchResultItem && otherItem.id == id
    }

    override fun isSameContent(otherItem: OndcAddressSearchItem): Boolean {
        return otherItem is OndcAddressSearchResultItem && otherItem.searchResult == searchResult
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OndcAddressSearchResultItem) return false
        if (id != other.id) return false
        return searchResult == other.searchResult
    }

    override fun hashCode(): Int {
        // Mixes both fields; for example, id 2 gives 62 plus the location's hash.
        return id * 31 + searchResult.hashCode()
    }

    override fun toString(): String {
        return "OndcAddressSearchResultItem(id=$id, searchResult=$searchResult)"
    }
}
