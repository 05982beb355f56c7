/*
 * Holds the string resource ID that names a crop's watering intensity.
 */
package com.lanrotro.plantix.crop_information

import androidx.annotation.StringRes

data class CropWateringIntensityPresenter(
    @StringRes val nameRes: Int
)
