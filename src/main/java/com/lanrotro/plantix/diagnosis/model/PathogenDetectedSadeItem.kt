/*
 * Row of kind 8 built from an entry status, a crop and a pathogen id. It is the same item as any
 * other kind-8 row, and its content counts as the same only when all three fields are equal.
 */
package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.SadeEntryStatus

class PathogenDetectedSadeItem(
    val sadeEntryStatus: SadeEntryStatus,
    val crop: Crop,
    val pathogenId: Int,
) : PathogenDetectedItem {

    override val type: Int = 8

    override fun isSameContent(other: PathogenDetectedItem): Boolean {
        return this == other
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PathogenDetectedSadeItem
                && sadeEntryStatus == other.sadeEntryStatus
                && crop == other.crop
                && pathogenId == other.pathogenId
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier hash: hashes 1 and 2 with pathogenId 3 give 31*1+2=33, then
        // 31*33+3=1026, and Int overflow simply wraps.
        var result = sadeEntryStatus.hashCode()
        result = 31 * result + crop.hashCode()
        result = 31 * result + pathogenId
        return result
    }

    override fun toString(): String {
        return "PathogenDetectedSadeItem(sadeEntryStatus=$sadeEntryStatus, crop=$crop, pathogenId=$pathogenId)"
    }


}
