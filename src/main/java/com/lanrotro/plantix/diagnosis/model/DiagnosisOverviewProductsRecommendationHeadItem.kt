package com.lanrotro.plantix.diagnosis.model

import androidx.annotation.StringRes
import com.lanrotro.plantix.domain.crop.Crop

/**
 * The treatment step's head; with more products than the row shows it offers all of them.
 */
data class DiagnosisOverviewProductsRecommendationHeadItem(
    val recommendationStepNumber: Int,
    @StringRes val recommendationTitle: Int,
    val hasMoreProducts: Boolean,
    val hasProducts: Boolean,
    val pathogenId: Int,
    val crop: Crop,
) : DiagnosisOverviewItem {

    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewProductsRecommendationHeadItem
    }

    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem == this
    }
}
