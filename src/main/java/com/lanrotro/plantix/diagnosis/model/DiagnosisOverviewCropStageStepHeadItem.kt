/*
 * Header for a numbered step. Every step header matches any other as the same entry, and only a
 * differing stepNumber marks its content as changed.
 */
package com.lanrotro.plantix.diagnosis.model

data class DiagnosisOverviewCropStageStepHeadItem(
    val stepNumber: Int
) : DiagnosisOverviewItem {
    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewCropStageStepHeadItem
    }

    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewCropStageStepHeadItem &&
            otherItem.stepNumber == stepNumber
    }
}
