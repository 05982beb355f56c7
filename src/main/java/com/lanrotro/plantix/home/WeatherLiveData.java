/*
 * Combines the latest location, the current weather at that location and the selected temperature
 * unit into one HomeWeatherItemModel for the home screen. The weather source switches to a new
 * repository request each time the location changes. A change in any of the three sources calls
 * createItem. createItem publishes a new model only when the location state, the arrival or
 * timestamp of weather, or the unit changes, so observers are not sent identical items.
 */
package com.lanrotro.plantix.home;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.base.repos.WeatherRepository;
import com.lanrotro.plantix.domain.CurrentWeather;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.home.model.HomeWeatherItemModel;
import com.lanrotro.plantix.location.LocationResult;
import com.lanrotro.plantix.unit.TemperatureUnit;

public class WeatherLiveData extends MediatorLiveData<HomeWeatherItemModel> {
    public final LiveData<LocationResult> locationSource;
    public final LiveData<NetworkBoundResource<CurrentWeather>> weatherLiveData;
    public final LiveData<TemperatureUnit> unitLiveData;

    @AnyThread
    public WeatherLiveData(@NonNull LiveData<LocationResult> latestLocation,
            @NonNull WeatherRepository weatherRepository) {
        locationSource = latestLocation;
        unitLiveData = weatherRepository.getSelectedTempUnitLiveData();
        weatherLiveData = Transformations.switchMap(
                latestLocation,
                (locationResult) -> {
                    // Without a location or a known fix, no weather request is made and
                    // PlantixAuth.getEmpty() is returned instead.
                    if (locationResult == null || locationResult.lastKnownLocation == null) {
                        return PlantixAuth.getEmpty();
                    }
                    return weatherRepository.getCurrentWeather(
                            locationResult.lastKnownLocation);
                });

        // All three sources call createItem, which reads every source's current value, so the
        // order in which they emit does not matter.
        addSource(latestLocation, locationResult -> createItem());
        addSource(weatherLiveData, currentWeatherRes -> createItem());
        addSource(unitLiveData, tempUnit -> createItem());
    }

    @SuppressWarnings("ConstantConditions")
    @MainThread
    public final void createItem() {
        LocationResult locationResult = locationSource.getValue();
        // Losing the location clears any existing item. setValue(null) is skipped when the value
        // is already null, which avoids a needless notification.
        if (locationResult == null) {
            if (getValue() != null) {
                setValue(null);
            }
            return;
        }

        NetworkBoundResource<CurrentWeather> weatherRes = weatherLiveData.getValue();
        TemperatureUnit tempUnit = unitLiveData.getValue();
        // Nothing is published until the unit is known, even if location and weather are already
        // present.
        if (tempUnit == null) {
            return;
        }

        HomeWeatherItemModel currentVal = getValue();
        boolean updateValue = false;
        if (currentVal == null) {
            updateValue = true;
        } else if (currentVal.locationState != locationResult.state) {
            updateValue = true;
        } else if (currentVal.currentWeather == null
                && weatherRes != null
                && weatherRes.isSuccess()) {
            updateValue = true;
        } else if (currentVal.currentWeather != null
                && weatherRes != null
                && weatherRes.isSuccess()
                && weatherRes.getData().getTime() != currentVal.currentWeather.getTime()) {
            updateValue = true;
        } else {
            // A loading or failed resource keeps the weather already shown. If the unit or the
            // location state changes at that point, the item is rebuilt without weather.
            updateValue = !tempUnit.equals(currentVal.temperatureUnit);
        }

        if (updateValue) {
            // Only a success resource provides weather; in every other case the item carries null
            // weather.
            CurrentWeather currentWeather = (weatherRes != null && weatherRes.isSuccess())
                    ? weatherRes.getData() : null;
            HomeWeatherItemModel item;
            if (currentWeather == null) {
                item = new HomeWeatherItemModel(locationResult.state, null, tempUnit);
            } else {
                item = new HomeWeatherItemModel(locationResult.state, currentWeather, tempUnit);
            }
            setValue(item);
        }
    }
}
