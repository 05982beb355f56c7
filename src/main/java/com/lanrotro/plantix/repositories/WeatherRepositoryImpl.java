/*
 * Fetches weather for a location from the remote API, maps each response into current and forecast
 * entities stored through the DAO, and exposes the stored rows as Weather. WeatherDataSource
 * drives this flow: fetch calls getWeatherFetchTask, and upsert hands responses to upsertWeather,
 * which writes on the disk executor. loadFromLocal watches the weather_day table and builds one
 * WeatherData from its rows. The temperature unit setting is kept in preferences as an integer id,
 * converted by tempUnitToId and idToTempUnit, with Celsius as the default.
 */
package com.lanrotro.plantix.repositories;

import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.room.RoomSQLiteQuery;

import com.google.android.gms.tasks.Task;
import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.base.repos.WeatherRepository;
import com.lanrotro.plantix.data.AppExecutors;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.api.models.ape.WeatherResponse;
import com.lanrotro.plantix.data.common.BackedDataSource;
import com.lanrotro.plantix.data.database.room.daos.WeatherDao;
import com.lanrotro.plantix.data.database.room.daos.WeatherDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.WeatherDao_Impl$4;
import com.lanrotro.plantix.data.database.room.entities.WeatherData;
import com.lanrotro.plantix.data.database.room.entities.WeatherEntity;
import com.lanrotro.plantix.data.util.EntityDistinctUtil;
import com.lanrotro.plantix.domain.UserRepository;
import com.lanrotro.plantix.domain.Weather;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.repositories.api_converter.WeatherMapper;
import com.lanrotro.plantix.tasks.weather.GetWeatherTask;
import com.lanrotro.plantix.unit.TemperatureUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WeatherRepositoryImpl implements WeatherRepository {

    /**
     * Three hours, 10,800,000 ms, a value that can be passed to WeatherDataSource as its
     * dataMaxAge.
     */
    public static final long DEFAULT_WEATHER_MAX_AGE = TimeUnit.HOURS.toMillis(3);
    /**
     * Resolves to 2; used as the default whenever no unit id is stored.
     */
    public static final int TEMP_UNIT_ID_CELSIUS = tempUnitToId(TemperatureUnit.CELSIUS);

    public static WeatherRepositoryImpl instance;

    public final ApeAPIService apiService;
    public final AppExecutors executors;
    public final WeatherDao dao;
    public final UserRepository userRepository;

    public WeatherRepositoryImpl(
            ApeAPIService apiService,
            AppExecutors executors,
            WeatherDao dao,
            UserRepository userRepository) {

        this.apiService     = apiService;
        this.executors      = executors;
        this.dao            = dao;
        this.userRepository = userRepository;
    }

    @Override
    public void setTemperatureUnit(TemperatureUnit temperatureUnit) {
        // A null unit removes the stored id, so reads fall back to Celsius; tempUnitToId cannot
        // take null because switching on a null enum throws NullPointerException.
        if (temperatureUnit != null) {
            PeatPreferences.SETTINGS_WEATHER_TEMP_UNIT.set(tempUnitToId(temperatureUnit));
        } else {
            PeatPreferences.SETTINGS_WEATHER_TEMP_UNIT.remove();
        }
    }

    @Override
    public TemperatureUnit getSelectedTempUnit() {
        // With no stored id the default 2 maps to CELSIUS; a stored id outside 0 to 2 throws
        // IllegalArgumentException.
        return idToTempUnit(PeatPreferences.SETTINGS_WEATHER_TEMP_UNIT.get(TEMP_UNIT_ID_CELSIUS));
    }

    @Override
    public LiveData<TemperatureUnit> getSelectedTempUnitLiveData() {
        // Re-emits whenever the preference changes, and a null id also maps to CELSIUS.
        return Transformations.map(PeatPreferences.SETTINGS_WEATHER_TEMP_UNIT.getLiveData(TEMP_UNIT_ID_CELSIUS), tempUnitId -> {
            if (tempUnitId != null) {
                return idToTempUnit(tempUnitId);
            }
            return TemperatureUnit.CELSIUS;
        });
    }

    //////////////
    // REQUESTS //
    //////////////

    public final Task<WeatherResponse> getWeatherFetchTask(Location location) {
        // The request carries the user's language together with the location's latitude and
        // longitude.
        String userLang = (userRepository.getUserLanguage());
        GetWeatherTask getWeatherTask = new GetWeatherTask(apiService);
        // The call is enqueued with the GetWeatherTask itself as callback, and its task is
        // returned right away, before any response arrives.
        getWeatherTask.weatherApi.getWeatherData(userLang, location.getLatitude(), location.getLongitude()).enqueue(getWeatherTask);
        return getWeatherTask.weatherDataTask;
    }

    ///////////////
    // DATABASES //
    ///////////////

    public final List<WeatherEntity> upsertWeather(WeatherResponse weatherResponse) {
        List<WeatherEntity> result;
        final WeatherMapper mapper = new WeatherMapper(weatherResponse);
        // One timestamp is shared by the current entry and every forecast, so all rows from one
        // fetch carry the same time.
        final long fetchTimeStamp = System.currentTimeMillis();
        try {
            // Validation runs before any mapping; an invalid response is reported and makes the
            // method return null without touching the database.
            WeatherMapper.throwIfInvalid(mapper.response);
            result = new ArrayList<>();
            // Current weather is added first, followed by the forecast entries.
            result.add(mapper.mapCurrentWeather(fetchTimeStamp));
            result.addAll(mapper.mapForecasts(fetchTimeStamp));
        } catch (WeatherMapper.InvalidWeatherResponseException e) {
            CaughtExceptionHandlerImpl.printAndReport(e);
            result = null;
        }
        if (result != null) {
            final List<WeatherEntity> dbData = result;
            // The replace runs later on the disk executor, so the list is returned before the
            // write finishes; dbData gives the lambda an effectively final reference.
            executors.diskIO.execute(() -> dao.replace(dbData));
        }
        return result;
    }

    ////////////////
    // MAPPER
    ////////////////

    public static TemperatureUnit idToTempUnit(int id) {
        // Ids are persisted in preferences, so this mapping and tempUnitToId must stay in step: 0
        // Fahrenheit, 1 Kelvin, 2 Celsius.
        switch (id) {
            case 0:
                return TemperatureUnit.FAHRENHEIT;
            case 1:
                return TemperatureUnit.KELVIN;
            case 2:
                return TemperatureUnit.CELSIUS;
        }
        throw new IllegalArgumentException("Can't map database unknown id to temperature unit: " + id);
    }

    public static int tempUnitToId(TemperatureUnit temperatureUnit) {
        switch (temperatureUnit) {
            case FAHRENHEIT:
                return 0;
            case KELVIN:
                return 1;
            case CELSIUS:
                return 2;
        }
        throw new IllegalArgumentException("Can't map unknown temperature unit to id: " + temperatureUnit);
    }

    ////////////
    // HELP   //
    ////////////

    public static NetworkBoundResource<?> currentWeatherOf(NetworkBoundResource<Weather> weather) {
        // Keeps only the current conditions of a weather resource; a null input and any state
        // outside the four checked ones both give loading.
        if (weather == null || weather.isLoading()) {
            return NetworkBoundResource.loading();
        } else if (weather.isSuccess()) {
            return NetworkBoundResource.success(weather.getData().getCurrent());
        } else if (weather.isEmpty()) {
            return NetworkBoundResource.empty();
        } else if (weather.isFailure()) {
            return NetworkBoundResource.error(weather.getThrowable());
        }
        return NetworkBoundResource.loading();
    }

    /////////
    // Local database to live data mapper
    ////////

    private static WeatherData firstWeatherData(List<WeatherEntity> weatherList) {
        WeatherData firstWeatherData = null;
        if (weatherList != null && !weatherList.isEmpty()) {
            // Treats the first entity as current and the rest as forecast. remove(0) changes the
            // list passed in, and the forecast copy is taken after the removal. The creation time
            // comes from the current entity, and a null or empty list yields null.
            WeatherEntity current = weatherList.remove(0);
            List<WeatherEntity> forecast = new ArrayList<>(weatherList);
            firstWeatherData = new WeatherData(current, forecast, current.createdAt);
        }
        return firstWeatherData;
    }

    /////////
    // DATA LOADER
    ////////

    public class WeatherDataSource extends BackedDataSource<WeatherResponse, WeatherData, Weather> {
        /**
         * As an inner class this source reaches the repository's API service, executors and DAO
         * through getWeatherFetchTask and upsertWeather; location stays fixed for its lifetime.
         */
        public final Location location;

        public WeatherDataSource(Location location, long dataMaxAge) {
            super(dataMaxAge);
            this.location = location;
        }

        @Override
        public LiveData<NetworkBoundResource<WeatherResponse>> fetch() {
            // Starts as loading, then holds success with the raw response or error with the fetch
            // task's exception.
            final MutableLiveData<NetworkBoundResource<WeatherResponse>> result = new MutableLiveData<>();
            result.setValue(NetworkBoundResource.loading());
            getWeatherFetchTask(location)
                    .addOnSuccessListener(weatherResponse -> result.setValue(NetworkBoundResource.success(weatherResponse)))
                    .addOnFailureListener(e -> result.setValue(NetworkBoundResource.error(e)));
            return result;
        }

        @Override
        public LiveData<LocalResource<Weather>> loadFromLocal() {
            EntityDistinctUtil.Callback callback = WeatherEntity.DISTINCT_CALLBACK;
            // The cast exposes the database's invalidation tracker, so this works only when dao is
            // a WeatherDao_Impl; any other WeatherDao throws ClassCastException.
            WeatherDao_Impl weatherDao = (WeatherDao_Impl) dao;
            // The query has no bind arguments, hence the argument count of 0.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM weather_day", 0);
            // Observes the weather_day table and drops unchanged emissions
            LiveData weatherList = callback.distinctList(weatherDao.__db.mInvalidationTracker.createLiveData(
                    new String[]{"weather_day"}, false, new WeatherDao_Impl$4(weatherDao, query)));
            // Two map steps turn the rows into a WeatherData through firstWeatherData and then
            // into a LocalResource; an empty table ends as an empty resource.
            return Transformations.map(
                    Transformations.map(
                            weatherList,
                            WeatherRepositoryImpl::firstWeatherData),
                    WeatherDataSource::toLocalResource);
        }

        @Override
        public void upsert(WeatherResponse data) {
            // A null response is ignored. A response that fails validation publishes an error on
            // this source, while a valid one is stored by upsertWeather.
            if (data != null && upsertWeather(data) == null) {
                setValue(NetworkBoundResource.error(new IllegalStateException("Could not map weather response.")));
            }
        }

        public static LocalResource<Weather> toLocalResource(WeatherData weatherData) {
            if (weatherData != null) {
                // The stored creation time becomes the resource's timestamp.
                return new LocalResource<>(weatherData, weatherData.createdAt);
            }
            return LocalResource.empty();
        }
    }
}
