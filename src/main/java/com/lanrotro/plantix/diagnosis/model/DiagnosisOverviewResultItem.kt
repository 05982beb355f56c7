package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.domain.diagnosis.DiagnosisImagePathogenDetected
import com.lanrotro.plantix.domain.pathogens.Pathogen

data class DiagnosisOverviewResultItem(
    val stepNumber: Int,
    val diagnosisImage: DiagnosisImagePathogenDetected,
    val pathogen: Pathogen
) : DiagnosisOverviewItem {
    /**
     * True for any item, even of another type; isSameContent still requires a result item.
     */
    override fun isSameItem(otherItem: DiagnosisOverviewItem) = true
    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewResultItem
                && otherItem.stepNumber == stepNumber
                && otherItem.diagnosisImage == diagnosisImage
                && otherItem.pathogen == pathogen
    }
}
