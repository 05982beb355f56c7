package com.lanrotro.plantix.crop_advisory.model

import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.crop.Crop

/**
 * What the advisory screen shows in place of the advisory while there is none to show.
 */
sealed interface CropAdvisoryStatePage

object CropAdvisoryLoadingStatePage : CropAdvisoryStatePage

data class CropAdvisoryErrorStatePage(val failureType: FailureType) : CropAdvisoryStatePage

/** The advisory depends on where the user is: the location is needed first. */
data class CropAdvisoryLocationRequestStatePage(
    val crop: Crop,
    val state: LocationState,
) : CropAdvisoryStatePage {
    enum class LocationState { PERMISSION_NOT_GRANTED, PERMISSION_PERMANENT_DENIED, LOCATION_SERVICE_NOT_ENABLED }
}

data class CropAdvisoryNotAvailableStatePage(
    val crop: Crop,
    val isAdvisoryRequestedByUser: Boolean,
) : CropAdvisoryStatePage
