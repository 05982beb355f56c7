/*
 * Keeps the user's weather preferences, background sync and temperature and speed units, in app
 * preferences with static in-memory caches. Getters read preferences only on first use, and
 * setters update cache and preferences together. switchUnits flips both units between metric and
 * imperial and then posts a sticky settings-changed event.
 */
package com.lanrotro.plantix.weather.backend;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.Events;
import com.lanrotro.plantix.weather.backend.unit.speed.SpeedUnit;
import com.lanrotro.plantix.weather.backend.unit.temperatur.TempUnit;

public class WeatherSettings {
    private static final PLogger LOG = PLogger.forClass(WeatherSettings.class);
    private static final String PREF_PREFERED_TEMP_UNIT_ID = WeatherSettings.class.getSimpleName() + "_PREF_PREFERED_TEMP_UNIT_ID";
    private static final String PREF_PREFERED_SPEED_UNIT_ID = WeatherSettings.class.getSimpleName() + "_PREF_PREFERED_SPEED_UNIT_ID";
    private static final String PREF_SYNCHRONIZE_IN_BACKGROUND = WeatherSettings.class.getSimpleName() + "_PREF_SYNCHRONIZE_IN_BACKGROUND";
    /**
     * Null means not yet read from preferences; the Boolean wrapper keeps that apart from false.
     */
    private static Boolean isBackgroundSyncEnabled;
    /**
     * -1 marks the id as unread, and any negative value triggers a preference read on the next
     * get.
     */
    private static int preferedTempUnitId = -1;
    private static int preferedSpeedUnitId = -1;

    private WeatherSettings() {
    }

    public static boolean isBackgroundSyncEnabled() {
        LOG.t("isBackgroundSyncEnabled()");
        if (isBackgroundSyncEnabled == null) {
            // Defaults to false when the key was never written.
            isBackgroundSyncEnabled = App.get().getPreferences().getBoolean(PREF_SYNCHRONIZE_IN_BACKGROUND, false);
        }
        return LOG.r("isBackgroundSyncEnabled()", isBackgroundSyncEnabled);
    }

    public static TempUnit getPreferedTempUnit() {
        LOG.t("getPreferedTempUnit()");
        if (preferedTempUnitId < 0) {
            // Falls back to Celsius's id when nothing is stored.
            preferedTempUnitId = App.get().getPreferences().getInt(PREF_PREFERED_TEMP_UNIT_ID, TempUnit.CELSIUS.id);
        }

        return TempUnit.fromId(preferedTempUnitId);
    }

    public static SpeedUnit getPreferedSpeedUnit() {
        LOG.t("getPreferedSpeedUnit()");
        if (preferedSpeedUnitId < 0) {
            preferedSpeedUnitId = App.get().getPreferences().getInt(PREF_PREFERED_SPEED_UNIT_ID, SpeedUnit.METRE_PER_SECOND.id);
        }
        return SpeedUnit.fromId(preferedSpeedUnitId);
    }

    public static void setBackgroundSyncEnabled(boolean enabled) {
        LOG.t("setBackgroundSyncEnabled()", enabled);
        // The cache is set before the asynchronous apply(), so reads in this process see the new
        // value at once.
        isBackgroundSyncEnabled = enabled;
        App.get().getPreferences().edit().putBoolean(PREF_SYNCHRONIZE_IN_BACKGROUND, enabled).apply();
    }

    private static void savePreferedTempUnit(TempUnit unit) {
        LOG.t("savePreferedTempUnit()", unit);
        preferedTempUnitId = unit.id;
        App.get().getPreferences().edit().putInt(PREF_PREFERED_TEMP_UNIT_ID, unit.id).apply();
    }

    private static void savePreferedSpeedUnit(SpeedUnit unit) {
        LOG.t("savePreferedTempUnit()", unit);
        preferedSpeedUnitId = unit.id;
        App.get().getPreferences().edit().putInt(PREF_PREFERED_SPEED_UNIT_ID, unit.id).apply();
    }

    public static boolean isMetric() {
        LOG.t("isMetric()");
        // Metric is judged by the temperature unit alone; the speed unit is never checked.
        return getPreferedTempUnit().equals(TempUnit.CELSIUS);
    }

    public static void setMetric() {
        LOG.t("setMetric()");
        savePreferedTempUnit(TempUnit.CELSIUS);
        savePreferedSpeedUnit(SpeedUnit.METRE_PER_SECOND);
    }

    public static void setImperial() {
        LOG.t("setImperial()");
        savePreferedTempUnit(TempUnit.FAHRENHEIT);
        savePreferedSpeedUnit(SpeedUnit.MILE_PER_HOUR);
    }

    public static void switchUnits() {
        LOG.t("switchUnits()");
        if (isMetric()) {
            setImperial();
        } else {
            setMetric();
        }
        // Only switchUnits posts this event; direct calls to setMetric or setImperial change units
        // silently.
        new Events.WeatherSettingsChangedEvent().postSticky();
    }
}
