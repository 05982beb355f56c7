package com.lanrotro.plantix.domain.crop_advisory

import com.lanrotro.plantix.domain.crop.Crop

/**
 * Whether an advisory exists for a crop (where the user is, in the user's language).
 */
sealed interface CropAdvisoryAvailability {
    val crop: Crop
}

data class CropAdvisoryAvailable(override val crop: Crop, val timeLineId: String) : CropAdvisoryAvailability

data class CropAdvisoryNotAvailable(override val crop: Crop, val isRequested: Boolean) : CropAdvisoryAvailability
