/*
 * Maps each weather condition icon value to the resource ids the UI needs to show it: a name
 * string, a large vector drawable, a small icon and a color. Name strings come from the shared
 * resource module, imported as Res. Drawables and colors come from this package's own R. The
 * `when` is used as an expression with no else branch, so it compiles only while every enum entry
 * has a branch. A new condition therefore forces a matching resource set to be added here.
 */
package com.lanrotro.plantix.weather_ui

import com.lanrotro.plantix.domain.weather.WeatherConditionIcon
import com.lanrotro.plantix.res.R as Res

object WeatherConditionIconPresentation {

    /**
     * Together with `operator`, this lets Kotlin callers write
     * `WeatherConditionIconPresentation[icon]` and Java callers use a static `get`. Each call
     * builds a new presenter. Since that presenter is a data class, two results for the same icon
     * compare equal by value.
     */
    @JvmStatic
    operator fun get(weatherConditionIcon: WeatherConditionIcon): WeatherConditionIconPresenter = when (weatherConditionIcon) {
        // The large `vec_` drawable and the small `ic_` drawable are separate assets. Callers pick
        // the one that fits the space they draw in.
        WeatherConditionIcon.CLEAR_DAY -> WeatherConditionIconPresenter(
            nameRes = Res.string.weather_condition_clear,
            iconRes = R.drawable.vec_weather_clear_day,
            smallIconRes = R.drawable.ic_weather_clear_day,
            colorRes = R.color.weather_clear_day
        )

        // Reuses the "clear" name string from CLEAR_DAY. Day and night differ only in their
        // drawables and color, so a text-only view cannot tell them apart.
        WeatherConditionIcon.CLEAR_NIGHT -> WeatherConditionIconPresenter(
            nameRes = Res.string.weather_condition_clear,
            iconRes = R.drawable.vec_weather_clear_night,
            smallIconRes = R.drawable.ic_weather_clear_night,
            colorRes = R.color.weather_clear_night
        )

        WeatherConditionIcon.RAIN -> WeatherConditionIconPresenter(
            nameRes = Res.string.weather_condition_rain,
            iconRes = R.drawable.vec_weather_rain,
            smallIconRes = R.drawable.ic_weather_rain,
            colorRes = R.color.weather_rain
        )

        WeatherConditionIcon.SNOW -> WeatherConditionIconPresenter(
            nameRes = Res.string.weather_condition_snow,
            iconRes = R.drawable.vec_weather_snow,
            smallIconRes = R.drawable.ic_weather_snow,
            colorRes = R.color.weather_snow
        )

        WeatherConditionIcon.SLEET -> WeatherConditionIconPresenter(
            nameRes = Res.string.weather_condition_sleet,
            iconRes = R.drawable.vec_weather_sleet,
            smallIconRes = R.drawable.ic_weather_sleet,
            colorRes = R.color.weather_sleet
        )

        WeatherConditionIcon.WIND -> WeatherConditionIconPresenter(
            nameRes = Res.string.weather_condition_wind,
            iconRes = R.drawable.vec_weather_wind,
            smallIconRes = R.drawable.ic_weather_wind,
            colorRes = R.color.weather_wind
        )

        WeatherConditionIcon.FOG -> WeatherConditionIconPresenter(
            nameRes = Res.string.weather_condition_fog,
            iconRes = R.drawable.vec_weather_fog,
            smallIconRes = R.drawable.ic_weather_fog,
            colorRes = R.color.weather_fog
        )

        WeatherConditionIcon.CLOUDY -> WeatherConditionIconPresenter(
            nameRes = Res.string.weather_condition_cloudy,
            iconRes = R.drawable.vec_weather_cloudy,
            smallIconRes = R.drawable.ic_weather_cloudy,
            colorRes = R.color.weather_cloudy
        )

        // Both partly cloudy variants share one name string. They are told apart only by icon and
        // color, as with the clear pair above.
        WeatherConditionIcon.PARTLY_CLOUDY_DAY -> WeatherConditionIconPresenter(
            nameRes = Res.string.weather_condition_partly_cloudy,
            iconRes = R.drawable.vec_weather_partly_cloudy_day,
            smallIconRes = R.drawable.ic_weather_partly_cloudy_day,
            colorRes = R.color.weather_partly_cloudy_day
        )

        WeatherConditionIcon.PARTLY_CLOUDY_NIGHT -> WeatherConditionIconPresenter(
            nameRes = Res.string.weather_condition_partly_cloudy,
            iconRes = R.drawable.vec_weather_partly_cloudy_night,
            smallIconRes = R.drawable.ic_weather_partly_cloudy_night,
            colorRes = R.color.weather_partly_cloudy_night
        )
    }
}
