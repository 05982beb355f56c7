package com.lanrotro.plantix.navigation

import android.app.Activity

/**
 * From a plant protection product: the weather forecast (spray times).
 */
interface PlantProtectionProductNavigation {
    fun navigateToWeather(activity: Activity)
}
