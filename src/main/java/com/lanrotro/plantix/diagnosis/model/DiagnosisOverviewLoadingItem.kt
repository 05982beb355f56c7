package com.lanrotro.plantix.diagnosis.model

/**
 * A loading row in place of a section that is still loading; [topMarginDp] spaces it from the row
 * above.
 */
data class DiagnosisOverviewLoadingItem(
    val topMarginDp: Int,
) : DiagnosisOverviewItem {

    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewLoadingItem
    }

    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem == this
    }
}
