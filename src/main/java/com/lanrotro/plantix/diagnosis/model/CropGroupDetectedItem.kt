package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.domain.crop.Crop

/**
 * A cell of the crop group grid; [spanSize] of its three columns.
 */
sealed class CropGroupDetectedItem(val spanSize: Int)

data class CropGroupDetectedCropItem(val crop: Crop) : CropGroupDetectedItem(1)

object CropGroupDetectedAddItem : CropGroupDetectedItem(1)

object CropGroupDetectedHintBoxItem : CropGroupDetectedItem(3)
