/*
 * Lists the sky conditions the weather views understand, each carrying a daytime and a nighttime
 * icon. getDrawableForSunState picks between the two by comparing an hour with the sunrise and
 * sunset hours.
 */
package com.lanrotro.plantix.weather.data;

import android.support.annotation.DrawableRes;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.weather.backend.persistence.DayHourRange;

public enum SkyState {
    CLEAR(
            R.drawable.vec_weather_d_clear_sky,
            R.drawable.vec_weather_n_clear_sky
    ),
    FEW_CLOUDY(
            R.drawable.vec_weather_d_few_clouds,
            R.drawable.vec_weather_n_few_clouds
    ),
    ATMOSPHERE(
            R.drawable.vec_weather_d_atmosphere,
            R.drawable.vec_weather_n_atmosphere
    ),
    BROKEN_CLOUDS(
            R.drawable.vec_weather_d_broken_clouds,
            R.drawable.vec_weather_n_broken_clouds
    ),
    HAIL(
            R.drawable.vec_weather_d_hail,
            R.drawable.vec_weather_n_hail
    ),
    HEAVY_RAIN(
            R.drawable.vec_weather_d_heavy_rain,
            R.drawable.vec_weather_n_heavy_rain
    ),
    RAIN(
            R.drawable.vec_weather_d_rain,
            R.drawable.vec_weather_n_rain
    ),
    SCATTERED_CLOUDS(
            R.drawable.vec_weather_d_scattered_clouds,
            R.drawable.vec_weather_n_scattered_clouds
    ),
    SHOWER_RAIN(
            R.drawable.vec_weather_d_shower_rain,
            R.drawable.vec_weather_n_shower_rain
    ),
    SNOW(
            R.drawable.vec_weather_d_snow,
            R.drawable.vec_weather_n_snow
    ),
    THUNDERSTORM(
            R.drawable.vec_weather_d_thunderstorm,
            R.drawable.vec_weather_n_thunderstorm
    );

    /**
     * These are resource ids rather than drawables; resolve them through a Context before drawing.
     */
    @DrawableRes
    public final int dayRes;
    @DrawableRes
    public final int nightRes;

    SkyState(@DrawableRes int dayRes, @DrawableRes int nightRes) {
        this.dayRes = dayRes;
        this.nightRes = nightRes;
    }

    /**
     * Returns nightRes when dayHour is at or before sunrise or at or after sunset, as
     * DayHourRange's comparison methods decide; only hours strictly between the two get dayRes.
     * The sunrise and sunset hours themselves therefore show the night icon, because both checks
     * include equality.
     */
    @DrawableRes
    public int getDrawableForSunState(DayHourRange dayHour, DayHourRange sunRiseHour, DayHourRange sunSetHour) {
        if (dayHour.isEarlierEqualsThen(sunRiseHour) || dayHour.isLaterEqualsThen(sunSetHour)) {
            return nightRes;
        } else {
            return dayRes;
        }
    }
}
