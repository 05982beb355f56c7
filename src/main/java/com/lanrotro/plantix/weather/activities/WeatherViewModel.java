/*
 * Turns a device location into a list for the weather screen. Posting a value to locationLiveData
 * starts a repository load through loadWeather. The load result and the selected temperature unit
 * both feed weatherLiveData, which rebuilds the list whenever either changes. To skip cached data
 * for a load, isForceUpdate must be set before the location is posted.
 */
package com.lanrotro.plantix.weather.activities;

import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanrotro.plantix.base.repos.WeatherRepository;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.CurrentWeather;
import com.lanrotro.plantix.domain.Weather;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.repositories.WeatherRepositoryImpl;
import com.lanrotro.plantix.unit.TemperatureUnit;
import com.lanrotro.plantix.weather.model.WeatherCurrentlyModel;
import com.lanrotro.plantix.weather.model.WeatherForecastModel;
import com.lanrotro.plantix.weather.model.WeatherModel;

import java.util.ArrayList;
import java.util.List;

public class WeatherViewModel extends ViewModel {
   public final WeatherRepository weatherRepository;
   public final MutableLiveData<Location> locationLiveData = new MutableLiveData<>();
   public final LiveData<NetworkBoundResource<Weather>> weatherDataLiveData;
   public final LiveData<TemperatureUnit> tempUnitLiveData;
   public final MediatorLiveData<NetworkBoundResource<List<WeatherModel>>> weatherLiveData = new MediatorLiveData<>();
   /**
    * Read and cleared by loadWeather, so it affects only the next load.
    */
   public boolean isForceUpdate = false;

   public WeatherViewModel(WeatherRepository weatherRepository, WeatherViewModel$1 ignored) {
      this.weatherRepository = weatherRepository;
      // switchMap calls loadWeather for each new location and forwards only the latest source, so
      // results from an earlier location stop arriving.
      this.weatherDataLiveData = Transformations.switchMap(this.locationLiveData, this::loadWeather);
      // The cast requires the injected repository to be WeatherRepositoryImpl; any other
      // implementation fails here with ClassCastException.
      this.tempUnitLiveData = ((WeatherRepositoryImpl) this.weatherRepository).getSelectedTempUnitLiveData();
      // Both sources ignore their argument and call buildUiList, which reads the current value of
      // each input itself.
      this.weatherLiveData.addSource(this.weatherDataLiveData, resource -> buildUiList());
      this.weatherLiveData.addSource(this.tempUnitLiveData, unit -> buildUiList());
   }

   public final LiveData<NetworkBoundResource<Weather>> loadWeather(Location location) {
      WeatherRepositoryImpl repository = (WeatherRepositoryImpl) this.weatherRepository;
      LiveData<NetworkBoundResource<Weather>> result;
      // A forced load passes a max age of 0; otherwise the repository's default max age applies.
      if(this.isForceUpdate) {
         this.isForceUpdate = false;
         // A max age of 0 forces a fresh load
         result = repository.new WeatherDataSource(location, 0L, null);
      } else {
         result = repository.new WeatherDataSource(location, WeatherRepositoryImpl.DEFAULT_WEATHER_MAX_AGE, null);
      }

      return result;
   }

   public final void buildUiList() {
      NetworkBoundResource<Weather> weatherResource = this.weatherDataLiveData.getValue();
      TemperatureUnit tempUnit = this.tempUnitLiveData.getValue();
      // Loading is emitted while either input is missing or the weather is still loading; for
      // example, a known unit with no weather result yet still gives loading.
      if(weatherResource != null && !weatherResource.isLoading() && tempUnit != null) {
         // A failure forwards the throwable, and an empty result stays empty, so the UI sees the
         // same state as the repository.
         if(weatherResource.isFailure()) {
            this.weatherLiveData.setValue(NetworkBoundResource.error(weatherResource.getThrowable()));
         } else if(weatherResource.isEmpty()) {
            this.weatherLiveData.setValue(NetworkBoundResource.empty());
         } else if(weatherResource.isSuccess()) {
            Weather weather = weatherResource.getData();
            CurrentWeather current = weather.getCurrent();
            // On success the list always has exactly two entries: the current conditions first,
            // then the forecast with the current summary; both use the same unit.
            ArrayList list = new ArrayList();
            list.add(new WeatherCurrentlyModel(current, tempUnit));
            list.add(new WeatherForecastModel(weather.getForecasts(), current.getForecastSummary(), tempUnit));
            this.weatherLiveData.setValue(NetworkBoundResource.success(list));
         }
      } else {
         this.weatherLiveData.setValue(NetworkBoundResource.loading());
      }

   }

   /**
    * Builds WeatherViewModel with the repository from InjectorUtils; any class it is not
    * assignable to throws IllegalArgumentException.
    */
   public static class Factory implements ViewModelProvider.Factory {
      @Override
      public <T extends ViewModel> T create(Class<T> modelClass) {
         if(modelClass.isAssignableFrom(WeatherViewModel.class)) {
            return (T) new WeatherViewModel(InjectorUtils.getWeatherRepo(), null);
         } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
         }
      }
   }
}
