package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.domain.crop.Crop

/**
 * The crop the treatments are shown for; the user's focus crops that the pathogen affects are
 * available, its other crops unavailable.
 */
data class DiagnosisOverviewProductsCropSelectionItem(
    val selectedCrop: Crop,
    val availableCrops: List<Crop>,
    val unavailableCrops: List<Crop>,
) : DiagnosisOverviewItem {

    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewProductsCropSelectionItem
    }

    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem == this
    }
}
