/*
 * Pairs an application method's name string resource with its icon drawable resource.
 */
package com.lanrotro.plantix.plant_protection_product_ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ApplicationMethodPresenter(
    @StringRes
    val nameRes: Int,
    @DrawableRes
    val iconRes: Int
)
