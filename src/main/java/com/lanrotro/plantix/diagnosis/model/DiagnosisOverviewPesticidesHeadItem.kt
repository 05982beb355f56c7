/*
 * Holds the pesticide section head. Any two heads match as one row, and a changed hasPesticides
 * rebinds it.
 */
package com.lanrotro.plantix.diagnosis.model

data class DiagnosisOverviewPesticidesHeadItem(
    val hasPesticides: Boolean,
) : DiagnosisOverviewItem {

    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewPesticidesHeadItem
    }

    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem == this
    }
}
