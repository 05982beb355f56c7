package com.lanrotro.plantix.domain.crop.usecase

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop.CropFeature
import com.lanrotro.plantix.domain.crop.CropFeatureSettings
import javax.inject.Inject

/**
 * Stores the crop picked for a feature, which GetCropFeatureCropSelectionUseCase then selects.
 */
class SetSelectedCropFeatureCropUseCase @Inject constructor(
    private val settings: CropFeatureSettings
) {
    operator fun invoke(feature: CropFeature, crop: Crop) {
        settings.setLastSelectedCropFeatureCrop(feature, crop)
    }
}
