/*
 * Maps each TemperatureUnit to the string resource ids for its name and symbol. It also builds
 * display text for a Celsius reading in the user's unit. getFormattedTemperature converts the
 * value first, then reuses get to find the symbol to append.
 */
package com.lanrotro.plantix.unit_ui

import android.content.res.Resources
import com.lanrotro.plantix.domain.unit.TemperatureUnit
import com.lanrotro.plantix.res.R

object TemperatureUnitPresentation {
    @JvmStatic
    operator fun get(unit: TemperatureUnit): TemperatureUnitPresenter {
        return when (unit) {
            TemperatureUnit.CELSIUS -> {
                TemperatureUnitPresenter(
                    nameRes = R.string.unit_celsius,
                    symbolRes = R.string.unit_celsius_symbol,
                )
            }
            TemperatureUnit.FAHRENHEIT -> {
                TemperatureUnitPresenter(
                    nameRes = R.string.unit_fahrenheit,
                    symbolRes = R.string.unit_fahrenheit_symbol,
                )
            }
            TemperatureUnit.KELVIN -> {
                TemperatureUnitPresenter(
                    nameRes = R.string.unit_kelvin,
                    symbolRes = R.string.unit_kelvin_symbol,
                )
            }
        }
    }

    @JvmStatic
    fun getFormattedTemperature(
        resources: Resources,
        valueInCelsius: Double,
        userTempUnit: TemperatureUnit,
    ): String {
        val temp = TemperatureUnit.CELSIUS.to(userTempUnit, valueInCelsius)
        // Destructuring follows the constructor order of TemperatureUnitPresenter, so the second
        // component is symbolRes. Swapping its fields would silently pick the name instead.
        val (_, symbolRes) = get(userTempUnit)
        return temp.formatFloatingPoint() + resources.getString(symbolRes)
    }
}
