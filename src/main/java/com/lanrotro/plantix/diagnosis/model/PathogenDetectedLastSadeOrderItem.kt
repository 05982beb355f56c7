/*
 * Row of kind 9 that holds one order id. Any two such rows match by type alone, and their content
 * always counts as unchanged.
 */
package com.lanrotro.plantix.diagnosis.model

class PathogenDetectedLastSadeOrderItem(val lastSadeOrderId: Int) : PathogenDetectedItem {

    override val type: Int = 9

    override fun isSameContent(other: PathogenDetectedItem): Boolean {
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PathogenDetectedLastSadeOrderItem && lastSadeOrderId == other.lastSadeOrderId
    }

    /**
     * The id itself is the hash, so equal ids give equal hashes.
     */
    override fun hashCode(): Int {
        return lastSadeOrderId
    }

    override fun toString(): String {
        return "PathogenDetectedLastSadeOrderItem(lastSadeOrderId=$lastSadeOrderId)"
    }
}
