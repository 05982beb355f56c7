/*
 * Models the crop-stage picker in the diagnosis overview: a nullable selected stage, the stages to
 * choose from and an enabled flag. There is one entry of this type, and its content changes when
 * any of the three values differs.
 */
package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.domain.crop_advisory.CropStage

data class DiagnosisOverviewCropStageSelectionItem(
    val selectedCropStage: CropStage?,
    val cropStages: List<CropStage>,
    val isEnabled: Boolean,
) : DiagnosisOverviewItem {
    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewCropStageSelectionItem
    }

    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewCropStageSelectionItem &&
            otherItem.selectedCropStage == selectedCropStage &&
            otherItem.cropStages == cropStages &&
            otherItem.isEnabled == isEnabled
    }

    /**
     * Always empty, so no partial-update data is produced for this item.
     */
    override fun generatePayloadFor(differentItem: DiagnosisOverviewItem): Collection<Int> {
        return emptySet()
    }
}
