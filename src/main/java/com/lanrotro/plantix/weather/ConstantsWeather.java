/*
 * Holds fixed on/off switches for weather features, plus one mutable flag that forces animated
 * graphs only when the alpha build flavor is current.
 */
package com.lanrotro.plantix.weather;

import com.lanrotro.plantix.util.BuildFlavor;

public class ConstantsWeather {


    /*WEATHERNOW*/
    public static final boolean IS_WEATHER_ACTIVATED = true;
    public static final boolean IS_FORECAST_SUNSET_SUNRISE_DEACTIVATED = true;
    public static final boolean IS_WEATHER_NOW_FIVE_DAY_TREND_ACTIVATED = true;
    public static boolean forceGraphAnimated = BuildFlavor.ALPHA.isCurrent();

}
