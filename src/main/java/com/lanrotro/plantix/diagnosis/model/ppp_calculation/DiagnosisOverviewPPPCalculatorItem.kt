package com.lanrotro.plantix.diagnosis.model.ppp_calculation

import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewItem
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.dukaan_ui.ProductDialogSearchItem
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorContent
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorView.TreatmentState

/**
 * The dosage calculator for the product picked for the diagnosed crop and pathogen; without a
 * product it shows only the product search.
 */
data class DiagnosisOverviewPPPCalculatorItem(
    val content: PPPDosageCalculatorContent = PPPDosageCalculatorContent(treatmentInput = null),
    val crop: Crop,
    val pathogenId: Int,
    val dukaanProduct: ProductDialogSearchItem? = null,
    val treatmentState: TreatmentState? = null,
) : DiagnosisOverviewItem {
    /** The overview holds one calculator, so the row stays while its product or treatment changes. */
    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean = otherItem is DiagnosisOverviewPPPCalculatorItem

    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean = otherItem == this
}
