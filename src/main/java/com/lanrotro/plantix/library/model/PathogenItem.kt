/*
 * Wraps a pathogen summary and a debug flag as one list entry. isSameItem matches entries by
 * pathogen id only, while isSameContent, equals and hashCode all compare the whole pathogen plus
 * the flag.
 */
package com.lanrotro.plantix.library.model

import com.lanrotro.plantix.domain.pathogens.PathogenMinimal

class PathogenItem(val pathogen: PathogenMinimal, val showDebugInfo: Boolean) : PathogenListItem {

    override fun isSameItem(otherItem: PathogenListItem): Boolean {
        // Only the id counts here, so the same pathogen with changed details or a flipped debug
        // flag still matches as the same entry.
        return otherItem is PathogenItem && otherItem.pathogen.id == pathogen.id
    }

    /**
     * True only when the whole pathogen and showDebugInfo both match, as in equals.
     */
    override fun isSameContent(otherItem: PathogenListItem): Boolean {
        return this == otherItem
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PathogenItem) return false

        if (pathogen != other.pathogen) return false
        if (showDebugInfo != other.showDebugInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pathogen.hashCode()
        result = result * 31 + showDebugInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "PathogenItem(pathogen=" + pathogen + ", showDebugInfo=" + showDebugInfo + ")"
    }

}
