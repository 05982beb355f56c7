package com.lanrotro.plantix.diagnosis.model

/**
 * The note above the general treatments shown when no products are recommended.
 */
object DiagnosisOverviewPathogenRecommendationsTextItem : DiagnosisOverviewItem {

    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewPathogenRecommendationsTextItem
    }

    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewPathogenRecommendationsTextItem
    }
}
