/*
 * Holds the string resource ID that names a crop's labor intensity.
 */
package com.lanrotro.plantix.crop_information

import androidx.annotation.StringRes

data class CropLaborIntensityPresenter(
    @StringRes val nameRes: Int
)
