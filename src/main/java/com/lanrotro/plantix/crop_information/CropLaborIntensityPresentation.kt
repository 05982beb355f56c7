/*
 * Maps each labor intensity level to the string resource that names it, using the shared intensity
 * strings that watering intensity also uses.
 */
package com.lanrotro.plantix.crop_information

import com.lanrotro.plantix.domain.crop.CropLaborIntensity
import com.lanrotro.plantix.res.R

object CropLaborIntensityPresentation {

    @JvmStatic
    fun get(laborIntensity: CropLaborIntensity): CropLaborIntensityPresenter {
        // This is an exhaustive when expression with no else, so every CropLaborIntensity case
        // must be listed here.
        return when (laborIntensity) {
            CropLaborIntensity.LOW -> CropLaborIntensityPresenter(
                nameRes = R.string.intensity_low
            )

            CropLaborIntensity.INTERMEDIATE -> CropLaborIntensityPresenter(
                nameRes = R.string.intensity_intermediate
            )

            CropLaborIntensity.HIGH -> CropLaborIntensityPresenter(
                nameRes = R.string.intensity_high
            )
        }
    }
}
