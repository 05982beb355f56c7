/*
 * Maps each farming activity type to a presenter that holds the string resource for its weather
 * tip.
 */
package com.lanrotro.plantix.weather_ui

import com.lanrotro.plantix.domain.weather.WeatherFarmingActivityType
import com.lanrotro.plantix.res.R

object WeatherFarmingActivityPresentation {
    @JvmStatic
    fun get(farmingTip: WeatherFarmingActivityType): WeatherFarmingActivityPresenter {
        // This when is an expression with no else branch, so a new WeatherFarmingActivityType
        // value won't compile until a branch is added here.
        return when (farmingTip) {
            WeatherFarmingActivityType.PESTICIDE -> WeatherFarmingActivityPresenter(R.string.weather_tip_pesticides)
            WeatherFarmingActivityType.FERTILIZER -> WeatherFarmingActivityPresenter(R.string.weather_tip_fertilizing)
            WeatherFarmingActivityType.WEEDING -> WeatherFarmingActivityPresenter(R.string.weather_tip_weeding)
        }
    }
}
