/*
 * Pairs a cultivation type's display-name string resource with its icon drawable resource.
 */
package com.lanrotro.plantix.crop_information

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class CropCultivationTypePresenter(
    @StringRes val nameRes: Int,
    @DrawableRes val iconRes: Int
)
