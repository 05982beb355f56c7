/*
 * Wraps a SadeEntryStatus; two entries share content only when data-class equality finds equal
 * statuses.
 */
package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.domain.SadeEntryStatus

data class PathogenVectorSadeItem(
    val sadeEntryStatus: SadeEntryStatus
) : PathogenVectorItem {
    override val type: Int
        get() = 6
    override fun isSameContent(other: PathogenVectorItem): Boolean = this == other
}
