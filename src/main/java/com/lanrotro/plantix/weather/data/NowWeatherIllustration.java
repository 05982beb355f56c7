/*
 * Maps a SkyState to one of seven large illustration drawables for the current-weather view, with
 * several sky states sharing one picture. Each constant fixes its drawable id in imageRes.
 */
package com.lanrotro.plantix.weather.data;

import android.support.annotation.DrawableRes;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;

public enum NowWeatherIllustration {
    atmosphere(R.drawable.vec_weather_illustration_atmosphere),
    scattered(R.drawable.vec_weather_illustration_scattered_clouds),
    rain(R.drawable.vec_weather_illustration_rain),
    drizzle(R.drawable.vec_weather_illustration_drizzle),
    storm(R.drawable.vec_weather_illustration_storm),
    sunny(R.drawable.vec_weather_illustration_sunny),
    thunderstorm(R.drawable.vec_weather_illustration_thunderstorm);

    @DrawableRes
    public final int imageRes;

    NowWeatherIllustration(@DrawableRes int imageRes) {
        this.imageRes = imageRes;
    }

    /**
     * Every SkyState constant currently has its own case, so the default branch runs only for a
     * constant added later; it reports the gap and falls back to atmosphere instead of failing. A
     * null skyState throws NullPointerException at the switch.
     */
    public static NowWeatherIllustration mapToSykState(SkyState skyState) {
        NowWeatherIllustration illustration;
        switch (skyState) {
            case CLEAR:
                illustration = NowWeatherIllustration.sunny;
                break;
            // FEW_CLOUDY, ATMOSPHERE, BROKEN_CLOUDS and SNOW all share the atmosphere picture.
            case FEW_CLOUDY:
                illustration = atmosphere;
                break;
            case ATMOSPHERE:
                illustration = atmosphere;
                break;
            case BROKEN_CLOUDS:
                illustration = atmosphere;
                break;
            case HAIL:
                illustration = storm;
                break;
            case HEAVY_RAIN:
                illustration = rain;
                break;
            // Plain RAIN shows drizzle, while HEAVY_RAIN and SHOWER_RAIN show rain.
            case RAIN:
                illustration = drizzle;
                break;
            case SCATTERED_CLOUDS:
                illustration = scattered;
                break;
            case SHOWER_RAIN:
                illustration = rain;
                break;
            case SNOW:
                illustration = atmosphere;
                break;
            case THUNDERSTORM:
                illustration = thunderstorm;
                break;
            default:
                FirebaseException.printAndReport("No valid mapping for " + NowWeatherIllustration.class.getSimpleName() + " found with: " + skyState.name());
                illustration = atmosphere;
                break;
        }
        return illustration;
    }
}
