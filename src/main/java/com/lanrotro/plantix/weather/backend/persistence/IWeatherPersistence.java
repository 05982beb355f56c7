/*
 * Stores weather responses and reads or deletes their entries per city id, also tracking the last
 * stored city and all known ones. Factory.get creates a new PreferenceWeatherPersistence on each
 * call.
 */
package com.lanrotro.plantix.weather.backend.persistence;

import com.lanrotro.plantix.weather.backend.api.WeatherData;
import com.lanrotro.plantix.weather.backend.api.WeatherResponse;

import java.util.List;
import java.util.Set;

public interface IWeatherPersistence {

    void storeWeatherResponse(WeatherResponse response, boolean commit);
    List<WeatherData> getAvailableWeatherData(int cityID);

    int getLastKnownCityID();
    Set<Integer> getKnownCityIds();

    void deleteAll(boolean commit);
    void deleteByCity(int cityId, boolean commit);

    class Factory {
        public static IWeatherPersistence get() {
            return new PreferenceWeatherPersistence();
        }
    }
}
