package com.lanrotro.plantix.diagnosis.model.ppp_calculation

import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewItem

/**
 * The dosage warning shown once a dosage has been calculated; it holds no data.
 */
object DiagnosisOverviewPPPDosageWarnHintItem : DiagnosisOverviewItem {
    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean = otherItem is DiagnosisOverviewPPPDosageWarnHintItem

    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean = otherItem is DiagnosisOverviewPPPDosageWarnHintItem
}
