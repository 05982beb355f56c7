/*
 * Maps each watering intensity level to the string resource that names it, reusing the same low,
 * intermediate and high strings as labor intensity.
 */
package com.lanrotro.plantix.crop_information

import com.lanrotro.plantix.domain.crop.CropWateringIntensity
import com.lanrotro.plantix.res.R

object CropWateringIntensityPresentation {

    @JvmStatic
    fun get(wateringIntensity: CropWateringIntensity): CropWateringIntensityPresenter {
        // This when expression has no else branch, so it will not compile if any
        // CropWateringIntensity case is left unmapped.
        return when (wateringIntensity) {
            CropWateringIntensity.LOW -> CropWateringIntensityPresenter(
                nameRes = R.string.intensity_low
            )

            CropWateringIntensity.INTERMEDIATE -> CropWateringIntensityPresenter(
                nameRes = R.string.intensity_intermediate
            )

            CropWateringIntensity.HIGH -> CropWateringIntensityPresenter(
                nameRes = R.string.intensity_high
            )
        }
    }
}
