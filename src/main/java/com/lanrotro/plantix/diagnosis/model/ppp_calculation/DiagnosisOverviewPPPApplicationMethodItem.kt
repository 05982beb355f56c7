/*
 * Holds the application method row shown below the dosage calculator.
 */
package com.lanrotro.plantix.diagnosis.model.ppp_calculation

import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewItem
import com.lanrotro.plantix.domain.plant_protection.ApplicationMethod

/**
 * The treatment's application method, below the dosage calculator.
 */
data class DiagnosisOverviewPPPApplicationMethodItem(
    val applicationMethod: ApplicationMethod
) : DiagnosisOverviewItem {
    /**
     * Any two method rows match, so a different method updates the existing row rather than
     * replacing it.
     */
    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean =
        otherItem is DiagnosisOverviewPPPApplicationMethodItem

    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean = otherItem == this
}
