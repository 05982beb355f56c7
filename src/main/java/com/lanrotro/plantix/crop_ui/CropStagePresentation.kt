package com.lanrotro.plantix.crop_ui

import com.lanrotro.plantix.domain.crop_advisory.CropStage

/**
 * A crop stage's name and icons, as the crop calendar's stages hold them.
 */
object CropStagePresentation {
    fun get(stage: CropStage): com.lanrotro.plantix.crop_calendar.data.CropStage =
        com.lanrotro.plantix.crop_calendar.data.CropStage.byKey(stage.key)
}
