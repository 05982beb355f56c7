/*
 * Pairs a string resource id with a drawable resource id for one toxicity level.
 */
package com.lanrotro.plantix.plant_protection_product_ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ToxicityPresenter(
    @StringRes val nameRes: Int,
    @DrawableRes val iconRes: Int,
)
