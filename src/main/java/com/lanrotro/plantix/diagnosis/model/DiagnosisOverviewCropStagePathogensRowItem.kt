/*
 * Holds the row of pathogen items for one crop stage. Unlike the other overview items here, its
 * identity depends on cropStage, so rows for different stages are separate entries.
 */
package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.CropStage
import com.lanrotro.plantix.pathogen_ui.model.PathogenRowItem

data class DiagnosisOverviewCropStagePathogensRowItem(
    val pathogensRowItems: List<PathogenRowItem>,
    val cropStage: CropStage,
    val crop: Crop,
    val showViewAllCard: Boolean,
    var isInitUpdate: Boolean,
) : DiagnosisOverviewItem {
    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewCropStagePathogensRowItem && otherItem.cropStage == cropStage
    }

    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewCropStagePathogensRowItem &&
            otherItem.crop == crop &&
            otherItem.pathogensRowItems == pathogensRowItems &&
            otherItem.showViewAllCard == showViewAllCard &&
            otherItem.isInitUpdate == isInitUpdate
    }
}
