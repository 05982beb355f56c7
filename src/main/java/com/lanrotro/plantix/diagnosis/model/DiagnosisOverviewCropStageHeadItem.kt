/*
 * Heads the crop-stage section of the diagnosis overview. Any instance matches any other of its
 * type as the same entry, and its content counts as changed when the stage, crop or view-all flag
 * differs.
 */
package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.CropStage

data class DiagnosisOverviewCropStageHeadItem(
    val cropStage: CropStage,
    val crop: Crop,
    val showViewAllButton: Boolean,
) : DiagnosisOverviewItem {
    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewCropStageHeadItem
    }

    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewCropStageHeadItem &&
            otherItem.cropStage == cropStage &&
            otherItem.crop == crop &&
            otherItem.showViewAllButton == showViewAllButton
    }

    /**
     * Always empty, so a content change here carries no partial-update data.
     */
    override fun generatePayloadFor(differentItem: DiagnosisOverviewItem): Collection<Int> {
        return emptySet()
    }
}
