/*
 * Holds the string resource id used to show a protection type's name.
 */
package com.lanrotro.plantix.plant_protection_product_ui

import androidx.annotation.StringRes

data class PlantProtectionTypePresenter(
    @StringRes val nameRes: Int,
)
