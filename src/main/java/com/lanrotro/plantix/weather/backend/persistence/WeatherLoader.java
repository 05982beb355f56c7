/*
 * Keeps one process-wide holder of weather data for the last known city, along with the per-day
 * forecasts built from it. Creating the instance loads a data list: dummy data in non-release
 * builds when the dummy flag is set, otherwise persisted data through a static soft cache keyed by
 * city ID. The list is then wrapped in a WeatherDataLoader and the forecast map is filled at once.
 * getInstance creates the instance on first use, and reload empties the cache and builds a fresh
 * one. Forecasts stay memoized until clearForecast.
 */
package com.lanrotro.plantix.weather.backend.persistence;

import com.lanrotro.plantix.Constants;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.BuildType;
import com.lanrotro.plantix.util.SoftCache;
import com.lanrotro.plantix.util.TimeSince;
import com.lanrotro.plantix.util.Toaster;
import com.lanrotro.plantix.weather.backend.WeatherDummyDataCreator;
import com.lanrotro.plantix.weather.backend.api.WeatherData;
import com.lanrotro.plantix.weather.backend.data.WeatherDay;
import com.lanrotro.plantix.weather.backend.data.WeatherForecastMap;
import com.lanrotro.plantix.weather.data.WeatherDayDataSet;

import java.util.ArrayList;
import java.util.List;

public class WeatherLoader {

    private static final PLogger LOG = PLogger.forClass(WeatherLoader.class);
    /**
     * Shared by all instances and cleared only by reload, so a new instance otherwise reuses the
     * list cached for the same city.
     */
    private static SoftCache<Integer, List<WeatherData>> softCache = new SoftCache<>();
    private static WeatherLoader instance;

    private int cityID;
    private List<WeatherData> weatherDataList = new ArrayList<>();
    private IWeatherDataLoader dataLoader;
    private WeatherForecastMap forecasts = WeatherForecastMap.empty();
    /**
     * Set after preloadData returns, so it marks when loading finished, not when the data itself
     * was fetched.
     */
    private long dataCreatedAt = 0;

    private WeatherLoader() {
        preloadData();
        dataCreatedAt = System.currentTimeMillis();
    }

    public static void reload() {
        LOG.t("reload()");
        // The cache is cleared before construction so the new instance reads from persistence
        // instead of the cached list.
        clearCache();
        instance = new WeatherLoader();
    }

    private static void clearCache() {
        LOG.t("clearCache()");
        softCache.clear();
    }

    public static WeatherLoader getInstance() {
        if (instance == null) {
            instance = new WeatherLoader();
        }
        return instance;
    }


    private void preloadData() {
        LOG.t("preloadData()");
        if (Constants.Weather.USE_DUMMY_DATA) {
            LOG.d("Try to generate dummy data!");
            // Release builds refuse dummy data: the attempt is reported and persisted data is
            // loaded instead.
            if (BuildType.RELEASE.isCurrent()) {
                FirebaseException.printAndReport("WeatherLoaded tried to use dummy data in release!");
                weatherDataList = loadWeatherDataListFromPersistence();
            } else {
                LOG.i("#### Using dummy data for weather list!");
                Toaster.showShortDebugText("Using Weather Dummy data!");
                weatherDataList = WeatherDummyDataCreator.generateData();
            }
        } else {
            weatherDataList = loadWeatherDataListFromPersistence();
        }


        LOG.d("Loaded : " + weatherDataList.size());
        // dataLoader must exist before getForecastDataSets runs, because that method queries it
        // for each range.
        dataLoader = new WeatherDataLoader(weatherDataList);
        getForecastDataSets();
    }

    private List<WeatherData> loadWeatherDataListFromPersistence() {
        LOG.t("loadWeatherDataListFromPersistence()");
        IWeatherPersistence persistence = IWeatherPersistence.Factory.get();
        // Side effect: cityID keeps the last known city even when no data follows.
        cityID = persistence.getLastKnownCityID();

        // With no city yet (ID 0 or negative) the result is an empty list and the cache is left
        // untouched.
        if (cityID <= 0) {
            return new ArrayList<>();
        }

        List<WeatherData> weatherDataListCache = softCache.getFromCache(cityID);
        if (weatherDataListCache != null) {
            LOG.d("loaded weather data from cache");
            // On a cache hit the cached entries are appended to the current field list, and that
            // same list is returned.
            weatherDataList.addAll(weatherDataListCache);
        } else {
            weatherDataList = persistence.getAvailableWeatherData(cityID);
            // Only non-empty results are cached, so a city without data is queried again on the
            // next load.
            if (!weatherDataList.isEmpty()) {
                LOG.d("loaded weather data from persistence");
                // save to soft cache
                softCache.storeToCache(cityID, weatherDataList);
            } else {
                LOG.w("No available weather data!");
            }
        }
        LOG.d("Loaded weather data entries: " + weatherDataList.size());
        return weatherDataList;
    }

    public boolean hasAnyData() {
        return !weatherDataList.isEmpty();
    }

    public WeatherForecastMap getForecastDataSets() {
        LOG.t("getForcastDataSets()");
        WeatherForecastMap forecastDayDataSets;
        // Memoized: once the map holds entries it is returned as is until clearForecast replaces
        // it, so the day ranges are not recomputed when the date changes.
        if (this.forecasts != null && !this.forecasts.isEmpty()) {
            LOG.d("already calculated forcastDataSets");
            forecastDayDataSets = this.forecasts;
        } else {
            LOG.d("need to  re-calculated forcastDayDataSets");
            // Each ForecastRange gets an entry. It is a WeatherDay over that day's range when the
            // loader has data for it, otherwise WeatherDay.EMPTY.
            for (final ForecastRange forecastRange : ForecastRange.values()) {
                EpochDayTimeRange range = EpochDayTimeRange.getDayAfterToday(forecastRange.dayOffset);
                if (dataLoader.hasDataForRange(range.getStartOfDay(), range.getEndOfDay())) {
                    WeatherDayDataSet forecast = new WeatherDay(dataLoader, range);
                    forecasts.put(forecastRange, forecast);

                } else {
                    forecasts.put(forecastRange, WeatherDay.EMPTY);
                }
            }

            forecastDayDataSets = forecasts;
        }
        return forecastDayDataSets;
    }

    public TimeSince getAgeOfLastUpdate() {
        // Age is measured from the construction of this instance.
        return new TimeSince(dataCreatedAt);
    }

    public void clearForecast() {
        // Only the forecasts are reset; the next getForecastDataSets rebuilds them from the same
        // dataLoader.
        forecasts = WeatherForecastMap.empty();
    }

    public List<WeatherData> getRawWeatherData() {
        // Returns the field itself, so changes made by the caller affect this loader's data.
        return weatherDataList;
    }
}
