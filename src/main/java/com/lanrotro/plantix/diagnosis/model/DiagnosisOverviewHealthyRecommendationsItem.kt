/*
 * Holds the healthy-crop recommendations step. Any two such rows count as one row, and a change in
 * number, texts or expanded flag rebinds it.
 */
package com.lanrotro.plantix.diagnosis.model

data class DiagnosisOverviewHealthyRecommendationsItem(
    val stepNumber: Int,
    val recommendations: List<String>,
    val isExpanded: Boolean,
) : DiagnosisOverviewItem {

    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewHealthyRecommendationsItem
    }

    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem == this
    }
}
