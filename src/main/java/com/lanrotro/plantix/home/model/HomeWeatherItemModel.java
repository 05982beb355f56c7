/*
 * Carries the location state, current weather and temperature unit for the two-column weather home
 * item. Any other weather item counts as the same item, while the same content needs equal units,
 * equal nonzero location states and matching weather times.
 */
package com.lanrotro.plantix.home.model;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.domain.CurrentWeather;
import com.lanrotro.plantix.unit.TemperatureUnit;

import java.util.Collection;

public class HomeWeatherItemModel implements HomeItemModel {
    public final int locationState;
    public final CurrentWeather currentWeather;
    public final TemperatureUnit temperatureUnit;

    public HomeWeatherItemModel(int locationState, CurrentWeather currentWeather, TemperatureUnit temperatureUnit) {
        this.locationState = locationState;
        this.currentWeather = currentWeather;
        this.temperatureUnit = temperatureUnit;
    }

    @Override
    public boolean isSameItem(@NonNull HomeItemModel otherItem) {
        return otherItem instanceof HomeWeatherItemModel;
    }

    @Override
    public Collection<Integer> generatePayloadFor(@NonNull HomeItemModel other) {
        return null;
    }

    @NonNull
    @Override
    public HomeItemType getType() {
        return HomeItemType.WEATHER;
    }

    @Override
    public boolean isSameContent(@NonNull HomeItemModel otherItem) {
        if (otherItem instanceof HomeWeatherItemModel) {
            HomeWeatherItemModel other = (HomeWeatherItemModel) otherItem;
            // Only the weather time is compared, so two readings with the same time count as
            // unchanged even if other values differ. For example, equal units, state 3 on both and
            // times 100 and 100 give true, while state 0 gives false against any item, itself
            // included. Two null weathers also match; one null and one present do not.
            return temperatureUnit.equals(other.temperatureUnit)
                    && locationState != 0 && locationState == other.locationState
                    && (((currentWeather == null && other.currentWeather == null) ||
                        (currentWeather != null && other.currentWeather != null
                            && currentWeather.getTime() == other.currentWeather.getTime())));
        }

        return false;
    }

    @Override
    public String toString() {
        String currentWeatherInfo;
        // Shows only whether weather exists and its time, and leaves out the unit.
        if (currentWeather == null) {
            currentWeatherInfo = "null";
        } else {
            currentWeatherInfo = "exists(" + currentWeather.getTime() + ")";
        }
        return "HomeWeatherCardItem{" +
                "state=" + locationState +
                ", currentWeather=" + currentWeatherInfo +
                '}';
    }

    @Override
    public int getSpanCount() {
        return 2;
    }
}
