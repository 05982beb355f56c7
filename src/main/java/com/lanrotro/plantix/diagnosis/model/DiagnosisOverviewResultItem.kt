/*
 * Pairs a step number with a pathogen-detected image and its pathogen as one overview entry. Any
 * two result entries count as the same item, and their content is compared field by field.
 */
package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.domain.diagnosis.DiagnosisImagePathogenDetected
import com.lanrotro.plantix.domain.pathogens.Pathogen

data class DiagnosisOverviewResultItem(
    val stepNumber: Int,
    val diagnosisImage: DiagnosisImagePathogenDetected,
    val pathogen: Pathogen
) : DiagnosisOverviewItem {
    /**
     * True for any result item; isSameContent also compares the fields.
     */
    override fun isSameItem(otherItem: DiagnosisOverviewItem) = otherItem is DiagnosisOverviewResultItem
    /**
     * Content matches only when stepNumber, diagnosisImage and pathogen all match, which are the
     * same fields the data class equals uses.
     */
    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewResultItem
                && otherItem.stepNumber == stepNumber
                && otherItem.diagnosisImage == diagnosisImage
                && otherItem.pathogen == pathogen
    }
}
