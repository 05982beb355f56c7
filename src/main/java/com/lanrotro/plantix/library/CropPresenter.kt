/*
 * Holds resource IDs, not resolved values, for a crop's name, picture and three colours, which
 * CropPresentation passes in this same order.
 */
package com.lanrotro.plantix.library

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class CropPresenter(
    @StringRes val nameRes: Int,
    @DrawableRes val drawableRes: Int,
    @ColorRes val primaryColor: Int,
    @ColorRes val secondaryColor: Int,
    @ColorRes val secondaryLightColor: Int
)
