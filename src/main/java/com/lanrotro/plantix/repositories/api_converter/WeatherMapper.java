/*
 * Converts a weather API response into Room weather entities for one location. Callers are
 * expected to run throwIfInvalid first, because the mapping methods read daily, currently and the
 * daily data list without null or size checks. The first daily entry fills the current-weather
 * entity together with the current readings, and every later entry becomes a forecast entity. All
 * times are multiplied by 1000 before storage.
 */
package com.lanrotro.plantix.repositories.api_converter;

import com.lanrotro.plantix.data.api.models.ape.Data;
import com.lanrotro.plantix.data.api.models.ape.WeatherResponse;
import com.lanrotro.plantix.data.database.room.entities.WeatherEntity;

import java.util.ArrayList;
import java.util.List;

public class WeatherMapper {

    public final WeatherResponse response;

    public WeatherMapper(WeatherResponse response) {
        this.response = response;
    }

    /**
     * Checks run in this order so that daily is known to be non-null before its data is read. A
     * data list of 8 entries passes and later yields one current entity and 7 forecasts, while a
     * list of 1 fails because no forecast would remain.
     */
    public static void throwIfInvalid(WeatherResponse response) throws InvalidWeatherResponseException {
        if(response.getDaily() == null) {
            throw new InvalidWeatherResponseException("WeatherResponse.daily must not be null!");
        }

        if(response.getCurrently() == null) {
            throw new InvalidWeatherResponseException("WeatherResponse.currently must not be null!");
        }

        if(response.getDaily().getData() == null) {
            throw new InvalidWeatherResponseException("WeatherResponse.daily.data must not be null!");
        }

        if(response.getDaily().getData().size() < 2) {
            throw new InvalidWeatherResponseException("Size of WeatherResponse.daily.data must be greater than 1! Actual: " + response.getDaily().getData().size());
        }
    }

    /**
     * Mixes two sources: icon, time and temperature come from currently, while rain chance,
     * sunset, day high and night low come from daily entry 0.
     */
    public final WeatherEntity mapCurrentWeather(long locationId) {
        Data firstForecast = response.getDaily().getData().get(0);

        return new WeatherEntity(
                response.getCurrently().getIcon(),
                response.getCurrently().getTime() * 1000L,
                response.getCurrently().getTemperature(),
                firstForecast.getRainProbability(),
                1000L * firstForecast.getSunsetTime(),
                firstForecast.getSummary(),
                firstForecast.getTemperatureHighDay(),
                firstForecast.getTemperatureLowNight(),
                firstForecast.getFarmingActivity(),
                response.getDaily().getSummaryForecast(),
                locationId
        );
    }

    public final List<WeatherEntity> mapForecasts(long locationId) {
        List<WeatherEntity> forecasts = new ArrayList<>(response.getDaily().getData().size());

        // Starts at 1 because entry 0 is used by mapCurrentWeather; the list capacity is the full
        // size, one more than is filled.
        for (int i = 1; i < response.getDaily().getData().size(); i++) {
            Data datum = response.getDaily().getData().get(i);

            // Forecasts keep only icon, time, day high and farming activity.
            forecasts.add(new WeatherEntity(
                    datum.getIcon(),
                    datum.getTime() * 1000L,
                    datum.getTemperatureHighDay(),
                    datum.getFarmingActivity(),
                    locationId
            ));
        }

        return forecasts;
    }

    public static class InvalidWeatherResponseException extends Exception {
        public InvalidWeatherResponseException(String message) {
            // The given text is wrapped in quotes after a fixed prefix.
            super("Could not map Weather API response: '" + message + "'");
        }
    }
}
