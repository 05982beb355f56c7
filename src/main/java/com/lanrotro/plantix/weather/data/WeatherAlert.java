/*
 * Enumerates weather alert kinds, each bound to the drawable shown for it.
 * WeatherDayDataSet.getWeatherAlert returns one of these or null.
 */
package com.lanrotro.plantix.weather.data;

import android.support.annotation.DrawableRes;

import com.lanrotro.plantix.R;

public enum WeatherAlert {
    DROUGHT(R.drawable.vec_weather_alert_drought),
    FLOOD(R.drawable.vec_weather_alert_flood),
    FOREST_FIRE(R.drawable.vec_weather_alert_forest_fire),
    FREEZING(R.drawable.vec_weather_alert_freezing),
    GENERAL_SIGN(R.drawable.vec_weather_alert_general_sign),
    HEAT(R.drawable.vec_weather_alert_heat),
    SANDSTORM(R.drawable.vec_weather_alert_sandstorm),
    SMOG(R.drawable.vec_weather_alert_smog),
    STORM(R.drawable.vec_weather_alert_storm),
    TORNADO(R.drawable.vec_weather_alert_tornado)
    ;

    /**
     * This is a resource id; resolve it through a Context to get the image.
     */
    @DrawableRes
    public final int drawableRes;

    WeatherAlert(int drawableRes) {
        this.drawableRes = drawableRes;
    }
}
