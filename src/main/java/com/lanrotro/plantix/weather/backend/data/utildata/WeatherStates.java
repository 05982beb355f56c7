/*
 * Maps numeric weather condition codes to a localized description resource and a SkyState used for
 * graph points. Lookup by code scans every constant and returns the match. An unknown code is
 * reported and mapped to UNKNOWN_WEATHER instead of null. A static check at class load rejects
 * duplicate codes, so a lookup can match at most one constant. Codes of 900 and above count as
 * additional states, which RawTemperatureMappable skips when it picks a sky state.
 */
package com.lanrotro.plantix.weather.backend.data.utildata;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.weather.data.SkyState;

import java.util.HashSet;
import java.util.Set;

public enum WeatherStates {

    /**
     * Fallback for codes with no entry. Its code is -1, which is below 900, so it counts as a
     * primary state and ends the sky-state search in RawTemperatureMappable with CLEAR.
     */
    UNKNOWN_WEATHER(-1,0, SkyState.CLEAR),

    // Thunderstorm
    THUNDERSTORM_RAIN_LIGHT(200, R.string.wt_thunderstorm, SkyState.THUNDERSTORM),
    /**
     * Every 2xx code shares one description and THUNDERSTORM, so intensity differences are not
     * shown.
     */
    THUNDERSTORM_RAIN(201, R.string.wt_thunderstorm, SkyState.THUNDERSTORM),
    THUNDERSTORM_RAIN_HEAVY(202, R.string.wt_thunderstorm, SkyState.THUNDERSTORM),
    THUNDERSTORM_LIGHT(210, R.string.wt_thunderstorm, SkyState.THUNDERSTORM),
    THUNDERSTORM(211, R.string.wt_thunderstorm, SkyState.THUNDERSTORM),
    THUNDERSTORM_HEAVY(212, R.string.wt_thunderstorm, SkyState.THUNDERSTORM),
    THUNDERSTORM_RAGGED(221, R.string.wt_thunderstorm, SkyState.THUNDERSTORM),
    THUNDERSTORM_DRIZZLE_LIGHT(230, R.string.wt_thunderstorm, SkyState.THUNDERSTORM),
    THUNDERSTORM_DRIZZLE(231, R.string.wt_thunderstorm, SkyState.THUNDERSTORM),
    THUNDERSTORM_DRIZZLE_HEAVY(232, R.string.wt_thunderstorm, SkyState.THUNDERSTORM),

    // Drizzle
    DRIZZLE_LIGHT_INTENSITY(300, R.string.wt_rain_shower, SkyState.SHOWER_RAIN),
    /**
     * Drizzle codes reuse the rain-shower text and SHOWER_RAIN, so they look the same as the 52x
     * rain-shower codes.
     */
    DRIZZLE(301, R.string.wt_rain_shower, SkyState.SHOWER_RAIN),
    DRIZZLE_HEAVY_INTENSITY(302, R.string.wt_rain_shower, SkyState.SHOWER_RAIN),
    DRIZZLE_RAIN_LIGHT_INTENSITY(310, R.string.wt_rain_shower, SkyState.SHOWER_RAIN),
    DRIZZLE_RAIN(311, R.string.wt_rain_shower, SkyState.SHOWER_RAIN),
    DRIZZLE_RAIN_HEAVY_INTENSITY(312, R.string.wt_rain_shower, SkyState.SHOWER_RAIN),
    DRIZZLE_RAIN_SHOWER(313, R.string.wt_rain_shower, SkyState.SHOWER_RAIN),
    DRIZZLE_RAIN_SHOWER_HEAVY(314, R.string.wt_rain_shower, SkyState.SHOWER_RAIN),
    DRIZZLE_SHOWER(321, R.string.wt_rain_shower, SkyState.SHOWER_RAIN),

    // Rain
    RAIN_LIGHT(500, R.string.wt_rain, SkyState.RAIN),
    RAIN_MODERATE(501, R.string.wt_rain, SkyState.RAIN),
    RAIN_HEAVY_INTENSITY(502, R.string.wt_rain, SkyState.RAIN),
    RAIN_VERY_HEAVY(503, R.string.wt_rain, SkyState.RAIN),
    RAIN_EXTREME(504, R.string.wt_rain, SkyState.RAIN),
    /**
     * The only rain code mapped to SNOW, so freezing rain is drawn like snow while still described
     * as rain.
     */
    RAIN_FREEZING(511, R.string.wt_rain, SkyState.SNOW),
    RAIN_SHOWER_LIGHT_INTENSITY(520, R.string.wt_rain_shower, SkyState.SHOWER_RAIN),
    RAIN_SHOWER(521, R.string.wt_rain_shower, SkyState.SHOWER_RAIN),
    RAIN_SHOWER_HEAVY_INTENSITY(522, R.string.wt_rain_shower, SkyState.SHOWER_RAIN),
    RAIN_SHOWER_RAGGED(531, R.string.wt_rain_shower, SkyState.SHOWER_RAIN),

    // Snow
    SNOW_LIGHT(600, R.string.wt_snow, SkyState.SNOW),
    SNOW(601, R.string.wt_snow, SkyState.SNOW),
    SNOW_HEAVY(602, R.string.wt_snow, SkyState.SNOW),
    SNOW_SLEET(611, R.string.wt_snow, SkyState.SNOW),
    SNOW_SLEET_SHOWER(612, R.string.wt_snow, SkyState.SNOW),
    SNOW_RAIN_LIGHT(615, R.string.wt_snow, SkyState.SNOW),
    SNOW_RAIN(616, R.string.wt_snow, SkyState.SNOW),
    SNOW_SHOWER_LIGHT(620, R.string.wt_snow, SkyState.SNOW),
    SNOW_SHOWER(621, R.string.wt_snow, SkyState.SNOW),
    SNOW_SHOWER_HEAVY(622, R.string.wt_snow, SkyState.SNOW),

    // Atmosphere
    ATMOS_MIST(701, R.string.wt_mist, SkyState.ATMOSPHERE),
    /**
     * All 7xx codes share the mist text and ATMOSPHERE, from smoke to tornado.
     */
    ATMOS_SMOKE(711, R.string.wt_mist, SkyState.ATMOSPHERE),
    ATMOS_HAZE(721, R.string.wt_mist, SkyState.ATMOSPHERE),
    ATMOS_SAND_DUSTWHIRLS(731, R.string.wt_mist, SkyState.ATMOSPHERE),
    ATMOS_FOG(741, R.string.wt_mist, SkyState.ATMOSPHERE),
    ATMOS_SAND(751, R.string.wt_mist, SkyState.ATMOSPHERE),
    ATMOS_DUST(761, R.string.wt_mist, SkyState.ATMOSPHERE),
    ATMOS_VOLCANIC_ASH(762, R.string.wt_mist, SkyState.ATMOSPHERE),
    ATMOS_SQUALLS(771, R.string.wt_mist, SkyState.ATMOSPHERE),
    ATMOS_TORNADO(781, R.string.wt_mist, SkyState.ATMOSPHERE),

    // Clouds
    CLEAR_SKY(800, R.string.wt_clear_sky, SkyState.CLEAR),
    CLOUDS_FEW(801, R.string.wt_clouds_few, SkyState.FEW_CLOUDY),
    CLOUDS_SCATTERED(802, R.string.wt_clouds_scattered, SkyState.SCATTERED_CLOUDS),
    CLOUDS_BROKEN(803, R.string.wt_clouds_broken, SkyState.BROKEN_CLOUDS),
    /**
     * Overcast reuses the broken-clouds text and sky state, so 803 and 804 cannot be told apart on
     * screen.
     */
    CLOUDS_OVERCAST(804, R.string.wt_clouds_broken, SkyState.BROKEN_CLOUDS),

    // Extreme
    EX_TORNADO(900, R.string.wt_ex_tornado, SkyState.CLEAR),
    /**
     * Extreme codes map to CLEAR and count as additional because they are 900 or above, so they
     * never decide a temperature point's sky state unless no primary code is present.
     */
    EX_TROPICAL_STORM(901, R.string.wt_ex_tropcial_storm, SkyState.CLEAR),
    EX_HURRICANE(902, R.string.wt_ex_hurricane, SkyState.CLEAR),
    EX_COLD(903, R.string.wt_ex_cold, SkyState.CLEAR),
    EX_HOT(904, R.string.wt_ex_hot, SkyState.CLEAR),
    EX_WINDY(905, R.string.wt_ex_windy, SkyState.CLEAR),
    EX_HAIL(906, R.string.wt_ex_hail, SkyState.CLEAR),

    // Addition
    ADD_CALM(951, R.string.wt_add_calm, SkyState.CLEAR),
    /**
     * These 95x and 96x codes carry their own texts, but like the extreme codes they map to CLEAR
     * and count as additional.
     */
    ADD_BREEZE_LIGHT(952, R.string.wt_add_breeze_light, SkyState.CLEAR),
    ADD_BREEZE_GENTLE(953, R.string.wt_add_breeze_gentle, SkyState.CLEAR),
    ADD_BREEZE_MODERATE(954, R.string.wt_add_breeze_moderate, SkyState.CLEAR),
    ADD_BREEZE_FRESH(955, R.string.wt_add_breeze_fresh, SkyState.CLEAR),
    ADD_BREEZE_STRONG(956, R.string.wt_add_breeze_strong, SkyState.CLEAR),
    ADD_WIND_HIGH(957, R.string.wt_add_wind_high, SkyState.CLEAR),
    ADD_GALE(958, R.string.wt_add_gale, SkyState.CLEAR),
    ADD_GALE_SEVERE(959, R.string.wt_add_gale_severe, SkyState.CLEAR),
    ADD_STORM(960, R.string.wt_add_storm, SkyState.CLEAR),
    ADD_STORM_VIOLENT(961, R.string.wt_add_storm_violent, SkyState.CLEAR),
    ADD_HURRICANE(962, R.string.wt_add_hurricane, SkyState.CLEAR);

    static {
        // Runs once at class initialization, after all constants exist. A repeated code throws
        // here, so the enum fails to load instead of letting the lookup silently return the first
        // of two matches.
        Set<Integer> ids = new HashSet<>();
        for (WeatherStates state : WeatherStates.values()) {
            if (!ids.add(state.id)) {
                throw new IllegalStateException(
                        "Can't have multiple " + WeatherStates.class.getSimpleName() +
                                " with id: " + state.id
                );
            }
        }
    }

    private final int id;
    /**
     * An Android string resource id, resolved only when a description is requested.
     */
    private final int resId;
    private final SkyState skyState;

    WeatherStates(int id, int resId, SkyState skyState) {
        this.id = id;
        this.resId = resId;
        this.skyState = skyState;
    }

    public int getConditionCode() {
        return id;
    }

    public String getDescription() {
        // Resolved on each call through the app's localized resources, so the text follows the
        // current language instead of being cached.
        return App.getLocalizedResources().getString(resId);
    }

    public SkyState getSkyState() {
        return skyState;
    }

    public boolean isAdditionalWeatherState() {
        // For example, 905 and 951 are additional, while 804 and -1 are not.
        return id >= 900;
    }

    public static WeatherStates fromWeatherConditionCode(int code) {
        // A linear scan over every constant on each call; uniqueness from the static check makes
        // the first match the only one.
        for (WeatherStates state : values()) {
            if (state.id == code) {
                return state;
            }
        }
        // An unmapped code such as 799 is reported here, then falls back to UNKNOWN_WEATHER, whose
        // sky state is CLEAR.
        FirebaseException.printAndReport("Unknown weather condition code: "+code);
        return UNKNOWN_WEATHER;
    }
}
