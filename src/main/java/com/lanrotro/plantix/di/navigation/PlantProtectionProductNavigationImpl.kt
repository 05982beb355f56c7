/*
 * Starts WeatherActivity from the given activity; the diagnosis overview calls this when its
 * weather spray time is tapped.
 */
package com.lanrotro.plantix.di.navigation

import android.app.Activity
import com.lanrotro.plantix.navigation.PlantProtectionProductNavigation
import com.lanrotro.plantix.weather.WeatherActivity

class PlantProtectionProductNavigationImpl : PlantProtectionProductNavigation {

    override fun navigateToWeather(activity: Activity) {
        activity.startActivity(WeatherActivity.getStartIntent(activity))
    }
}
