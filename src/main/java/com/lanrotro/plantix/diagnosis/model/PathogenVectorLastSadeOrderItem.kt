/*
 * Row of kind 7 in the vector list that holds one order id. Rows match by type alone, and their
 * content always counts as unchanged.
 */
package com.lanrotro.plantix.diagnosis.model

class PathogenVectorLastSadeOrderItem(val lastSadeOrderId: Int) : PathogenVectorItem {

    override val type: Int = 7

    override fun isSameContent(other: PathogenVectorItem): Boolean {
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PathogenVectorLastSadeOrderItem && lastSadeOrderId == other.lastSadeOrderId
    }

    /**
     * The id itself is the hash, so equal ids give equal hashes.
     */
    override fun hashCode(): Int {
        return lastSadeOrderId
    }

    override fun toString(): String {
        return "PathogenVectorLastSadeOrderItem(lastSadeOrderId=$lastSadeOrderId)"
    }
}
