/*
 * Feedback entry of the diagnosis overview. Any two instances are the same entry, and their
 * content differs only when isFeedbackSelected does.
 */
package com.lanrotro.plantix.diagnosis.model

data class DiagnosisOverviewFeedbackItem(
    val isFeedbackSelected: Boolean
) : DiagnosisOverviewItem {
    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewFeedbackItem
    }

    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewFeedbackItem &&
            otherItem.isFeedbackSelected == isFeedbackSelected
    }
}
