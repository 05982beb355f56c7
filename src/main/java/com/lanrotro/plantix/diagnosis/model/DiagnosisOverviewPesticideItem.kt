/*
 * Holds a recommended product row in the overview, tracked across list updates by product id.
 */
package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct

/**
 * A plant protection product recommended against the pathogen on the crop.
 */
data class DiagnosisOverviewPesticideItem(
    val pesticide: PlantProtectionProduct,
    val pathogenId: Int,
    val crop: Crop,
) : DiagnosisOverviewItem {

    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean {
        // Rows with equal product ids match even if crop or pathogen differ; content then compares
        // all three fields.
        return otherItem is DiagnosisOverviewPesticideItem && otherItem.pesticide.id == pesticide.id
    }

    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem == this
    }
}
