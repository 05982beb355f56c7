/*
 * Fetches current weather and forecast from a remote service off the main thread, throttled by a
 * last-update timestamp kept in app preferences. loadWeather checks that timestamp, obtains a
 * location and hands it to loadWeatherForLocation, which posts the coordinates as JSON over
 * OkHttp. handleResponseBody parses the reply, stores it through the persistence factory, reloads
 * WeatherLoader and records the time. The throttle, no-location and parse outcomes post a
 * WeatherUpdateEvent, while missing network, HTTP errors and IOExceptions only return false.
 * resetAllWeatherData clears the timestamp and stored data so the next load is not throttled.
 */
package com.lanrotro.plantix.weather.backend;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.Constants;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.core.util.ConnectivityUtils;
import com.lanrotro.plantix.util.LocationHelper;
import com.lanrotro.plantix.util.Moment;
import com.lanrotro.plantix.util.RequestStringifyer;
import com.lanrotro.plantix.util.TimeSince;
import com.lanrotro.plantix.util.Toaster;
import com.lanrotro.plantix.weather.backend.api.WeatherResponse;
import com.lanrotro.plantix.weather.backend.events.WeatherUpdateEvent;
import com.lanrotro.plantix.weather.backend.persistence.IWeatherPersistence;
import com.lanrotro.plantix.weather.backend.persistence.WeatherLoader;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WeatherApi {

    private static final PLogger LOG = PLogger.forClass(WeatherApi.class);

    private static final int TIME_OUT_CONNECT_SECONDS = 50;
    private static final int TIME_OUT_READ_SECONDS = 50;

    private static final String PREF_LAST_UPDATE = WeatherApi.class.getSimpleName() + "_PREF_LAST_UPDATE";

    /**
     * Load weather and the forecast
     *
     * @return - true on successful processed request
     */
    boolean loadWeather() {
        LOG.t("loadWeather()");
        // The request below uses OkHttp's blocking execute(), so a call from the main thread is
        // rejected up front and the IllegalStateException reaches the caller.
        throwIfMainThread();

        long lastUpdatedAt = getLastUpdatedAt();
        Moment lastUpdate = Moment.set(lastUpdatedAt);
        long minGap = Constants.Weather.API.WEATHER_LOAD_MIN_GAP;

        // getLastUpdatedAt yields 0 when nothing is stored, which Moment treats as never;
        // otherwise loading depends on Moment.isAfter against the minimum gap, unless
        // FORCE_UPDATES overrides both checks.
        if (Constants.Weather.API.FORCE_UPDATES || lastUpdate.wasNever() || lastUpdate.isAfter(minGap)) {
            LOG.d("Update forced = " + Constants.Weather.API.FORCE_UPDATES);
            LocationHelper helper = LocationHelper.getInstance();
            Location location = helper.tryGetLocation();

            if (location == null) {
                LOG.e("Could not get location, therefore can't load weather!");
                WeatherUpdateEvent.post(WeatherUpdateEvent.Result.FAILED_NO_LOCATION);
                return false;
            } else {
                // Location updates are switched off once a fix is obtained, before the network
                // request starts.
                helper.disableUpdates();
                return loadWeatherForLocation(location);
            }
        } else {
            // Inside the gap no request is made: stored data is reloaded, ALREADY_UPDATED is
            // posted and true is returned, so callers count it as success.
            LOG.d("Last update was " + new TimeSince(lastUpdatedAt).getDebugTimeString() + " ago, won't update.");
            WeatherLoader.reload();
            WeatherUpdateEvent.post(WeatherUpdateEvent.Result.ALREADY_UPDATED);
            return true;
        }
    }

    /**
     * Load weather und forecast for location and store it in db
     *
     * @param loc - the location
     * @return - true if request successful
     */
    private boolean loadWeatherForLocation(Location loc) {
        LOG.t("loadWeatherForLocation()");
        // Without network this returns false and posts no event, unlike the no-location case
        // above.
        if (!ConnectivityUtils.isNetworkConnected(App.get())) {
            LOG.e("No network connection.");
            return false;
        }

        // A new client is built for every call, with 50-second connect and read timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(TIME_OUT_READ_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(TIME_OUT_CONNECT_SECONDS, TimeUnit.SECONDS)
                .build();

        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

        // The body holds only lat and lon as numbers, for example {"lat":12.5,"lon":77.6}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("lat", loc.getLatitude());
        jsonObject.addProperty("lon", loc.getLongitude());
        String json = new Gson().toJson(jsonObject);

        LOG.i("Use json for query: " + json);

        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);


        Request request = new Request.Builder()
                .url("https://weather-api.example/v1/weather")
                .post(body)
                .build();

        LOG.d("send request: " + request + ", body: " + RequestStringifyer.stringifyBody(request));


        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                // The body is read fully into a string and closed before parsing, so the response
                // is released whatever handleResponseBody does.
                String responseBody = response.body().string();
                response.body().close();
                return handleResponseBody(responseBody);
            } else {
                // Non-2xx responses are reported and closed, then control falls through to return
                // false without posting an event.
                FirebaseException.printAndReport("Could not load weather. Request failed! Request: " + request + ", response: " + response);
                response.close();
            }

        } catch (IOException e) {
            // Timeouts and connection errors arrive as IOException and are reported rather than
            // rethrown.
            FirebaseException.printAndReport(new IllegalStateException("Can not load weather, due error in api call!", e));
        }

        return false;
    }

    /**
     * Handles processing of response. Process data, store db and generate event that new data is available
     *
     * @param responseBody String containing body
     * @return true when successful
     */
    private boolean handleResponseBody(String responseBody) {
        LOG.t("handleResponseBody()");
        // A null parse result is the only failure checked here and leads to the FAILED event.
        WeatherResponse weatherResponse = WeatherResponse.fromJson(responseBody);
        if (weatherResponse != null) {
            Toaster.showShortDebugText("Weather loading successful");
            LOG.v("Parsed response: " + weatherResponse.toString());
            IWeatherPersistence persistence = IWeatherPersistence.Factory.get();

            // The response is stored first, then WeatherLoader reloads it, then the timestamp is
            // saved, so the throttle only starts after data was stored; SUCCESS is posted last.
            persistence.storeWeatherResponse(weatherResponse, true);

            WeatherLoader.reload();

            storeLastUpdatedNow();
            WeatherUpdateEvent.post(WeatherUpdateEvent.Result.SUCCESS);
            return true;
        } else {
            WeatherUpdateEvent.post(WeatherUpdateEvent.Result.FAILED);
            Toaster.showShortDebugText("Weather loading failed");
            return false;
        }
    }


    private void throwIfMainThread() {
        LOG.t("throwIfMainThread()");
        // Compares the current thread's Looper with the main Looper; a worker thread without a
        // Looper gets null and passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Can not run weather api calls on main thread!");
        }
    }

    @SuppressLint("ApplySharedPref")
    private void storeLastUpdatedNow() {
        LOG.t("storeLastUpdatedNow()");
        // commit() writes synchronously, so the timestamp is persisted before SUCCESS is posted;
        // the annotation above silences the lint warning for it.
        App.get().getPreferences().edit().putLong(PREF_LAST_UPDATE, System.currentTimeMillis()).commit();
    }

    public static long getLastUpdatedAt() {
        // Milliseconds since the epoch of the last successful load, or 0 when none is stored.
        return App.get().getPreferences().getLong(PREF_LAST_UPDATE, 0);
    }

    public static void resetAllWeatherData() {
        LOG.t("resetAllWeatherData()");
        // Writing 0 makes the next loadWeather skip the gap check; the persistence deleteAll call
        // then runs with true.
        App.get().getPreferences().edit().putLong(PREF_LAST_UPDATE, 0).apply();
        IWeatherPersistence.Factory.get().deleteAll(true);
    }
}
