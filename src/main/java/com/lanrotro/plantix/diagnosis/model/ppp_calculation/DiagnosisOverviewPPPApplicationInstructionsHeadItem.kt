package com.lanrotro.plantix.diagnosis.model.ppp_calculation

import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewItem

/**
 * The head of the overview's application instructions step, labelled with its step number.
 */
data class DiagnosisOverviewPPPApplicationInstructionsHeadItem(
    val stepNumber: Int
) : DiagnosisOverviewItem {
    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean =
        otherItem is DiagnosisOverviewPPPApplicationInstructionsHeadItem

    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean = otherItem == this
}
