/*
 * Keeps weather data in the app's SharedPreferences under several kinds of keys: one JSON string
 * per WeatherData under cityId_epoch, one string set per city listing those keys, the last stored
 * city id, and the set of known city ids. storeWeatherResponse validates a response, prunes the
 * city's key set relative to the new current entry's time, writes the current and forecast
 * entries, records the city, and then prunes outdated entries of every other known city. All
 * readers and deleters go through the per-city key sets, so an entry whose key is missing from its
 * set is never found again.
 */
package com.lanrotro.plantix.weather.backend.persistence;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.Constants;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.weather.backend.api.WeatherData;
import com.lanrotro.plantix.weather.backend.api.WeatherResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Makes use of shared preferences to store persist weather data.
 *
 */
public class PreferenceWeatherPersistence implements IWeatherPersistence {
    private static final PLogger LOG = PLogger.forClass(PreferenceWeatherPersistence.class);
    private static final String PREF_LAST_CITY_ID = PreferenceWeatherPersistence.class.getSimpleName() + "_PREF_LAST_CITY_ID";
    private static final String PREF_KNOWN_CITY_IDS = PreferenceWeatherPersistence.class.getSimpleName() + "PREF_KNOWN_CITY_IDS";
    private static final String PREF_DATA_SET = PreferenceWeatherPersistence.class.getSimpleName() + "_" + "PREF_DATA_SET";

    @Override
    @SuppressLint("ApplySharedPref")
    public void storeWeatherResponse(WeatherResponse response, boolean commit) {
        LOG.t("storeWeatherResponse()", response);

        // An invalid response is dropped completely after validate reports it; nothing is written.
        if (validate(response)) {
            final int cityID = response.getCurrent().getCityID();
            final String prefDataSetName = getPrefNameForDataSet(cityID);

            final SharedPreferences preferences = App.get().getPreferences();
            final SharedPreferences.Editor editor = preferences.edit();

            Set<String> dataSet = new HashSet<>();
            // The set from getStringSet is copied because SharedPreferences forbids modifying that
            // instance; the copy is pruned and extended, then written back as a new set.
            dataSet.addAll(preferences.getStringSet(prefDataSetName, new HashSet<String>()));

            if (!dataSet.isEmpty()) {
                LOG.d("We already have weather for cityId: " + cityID + ". entries: " + dataSet.size());
            } else {
                LOG.d("This is the first weather data for city id: " + cityID);
            }

            // the current data is the base for the max age deletion
            final WeatherData current = response.getCurrent();
            LOG.d("New current data is from: " + current.getCreatedAtAsReadableString());

            // delete everything above forecast day limit
            deleteOldForecasts(prefDataSetName, current.getCreatedAtEpoch(), cityID, dataSet);

            // delete old data, based on stuff in our dataset before adding anything
            deleteOutdatedData(prefDataSetName, current.getCreatedAtEpoch(), cityID, dataSet);

            // New keys are added only after both prunes, so they are never compared against the
            // cut-offs; a key equal to an existing name replaces that entry's JSON. Each prune has
            // already committed its own editor, and this editor later writes the final dataSet
            // over the key list.
            dataSet.add(storeWeatherData(current, editor));

            for (final WeatherData forecastData : response.getForecast().getList()) {
                dataSet.add(storeWeatherData(forecastData, editor));
            }

            LOG.d("Store new dataSet as: " + prefDataSetName);

            editor.putStringSet(prefDataSetName, dataSet);

            // commit writes synchronously and apply writes in the background; either way the
            // result is not checked.
            if (commit) {
                editor.commit();
            } else {
                editor.apply();
            }

            // Runs after the city's data is written, so the city is already in the known set when
            // cleanUpData iterates it and skips it by id.
            storeLastKnownCityID(cityID, commit);

            // clean up data for other cities we stored
            cleanUpData(cityID, current.getCreatedAtEpoch());
        }
    }

    private void cleanUpData(int currentCityId, long currentEpoch) {
        LOG.t("cleanUpData()");
        // each time we store any data, remove old and / or wrong dated data from all known cities
        final SharedPreferences preferences = App.get().getPreferences();
        // Each other city keeps only entries within MAX_AGE_DATA of the entry just stored for the
        // current city; its forecasts are not pruned by MAX_AGE_FORECAST.
        Set<Integer> cityids = getKnownCityIds();
        for (Integer cityID : cityids) {

            if (cityID != currentCityId) {
                LOG.d("Going to clean up data for city: " + cityID);

                final String prefDataSetName = getPrefNameForDataSet(cityID);
                Set<String> dataSet = new HashSet<>();
                dataSet.addAll(preferences.getStringSet(prefDataSetName, new HashSet<String>()));

                // delete old data of stored city ID
                deleteOutdatedData(prefDataSetName, currentEpoch, cityID, dataSet);
                LOG.d("Deleted outdated data for cityID: " + cityID);
            }
        }
    }

    @SuppressLint("ApplySharedPref")
    private void deleteOldForecasts(String dataSetName, long currentEpoch, int cityID, Set<String> dataSet) {
        LOG.t("deleteOldForecasts() current: " + currentEpoch);
        // The cut-off key is cityID_(current - MAX_AGE_FORECAST). Keys sorting after it are
        // removed, which means entries newer than that instant: with a current epoch of C, an
        // entry at C+10800 is removed, while one more than MAX_AGE_FORECAST older than C stays.
        final long createdAt = currentEpoch - Constants.Weather.API.Persistence.MAX_AGE_FORECAST;
        LOG.i("Will delete all entries above " + createdAt + " epoch time!");
        final String nameCurrent = getWeatherDataPrefName(cityID, createdAt);

        final SharedPreferences preferences = App.get().getPreferences();
        final SharedPreferences.Editor editor = preferences.edit();


        int removed = 0;

        Iterator<String> it = dataSet.iterator();
        while (it.hasNext()) {
            String data = it.next();
            // Whole strings are compared; both share the cityID_ prefix, so only the epoch digits
            // decide, which matches numeric order while both epochs have the same number of
            // digits.
            int comp = nameCurrent.compareTo(data);

            if (comp < 0) {
                // we found a forecast data, that is above the day limit -> all of that one (and the ones above) are to be deleted!
                LOG.d("found forecast to delete: " + data);
                editor.remove(data);
                it.remove();
                removed++;
            }
        }
        LOG.d("removed " + removed + " old forcast entries.");
        // Writes the pruned set and commits synchronously here; the caller's dataSet is the same
        // object, so it already reflects the removals.
        editor.putStringSet(dataSetName, dataSet);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    private void deleteOutdatedData(String dataSetName, long currentEpoch, int cityID, Set<String> dataSet) {
        LOG.t("deleteOutdatedData() current: " + currentEpoch);
        // Keys sorting before cityID_(current - MAX_AGE_DATA) are removed, that is, entries more
        // than MAX_AGE_DATA older than the current entry; an entry exactly at the cut-off compares
        // equal and stays.
        final long epochDayBeforeToday = currentEpoch - Constants.Weather.API.Persistence.MAX_AGE_DATA;
        final String nameLast = getWeatherDataPrefName(cityID, epochDayBeforeToday);

        final SharedPreferences preferences = App.get().getPreferences();
        final SharedPreferences.Editor editor = preferences.edit();


        int removed = 0;

        Iterator<String> it = dataSet.iterator();
        while (it.hasNext()) {
            String data = it.next();
            int comp = nameLast.compareTo(data);

            if (comp > 0) {
                // we found a data, that is above the max age -> all of that one (and the ones below) are to be deleted!
                LOG.d("found outdated data to delete: " + data);
                editor.remove(data);
                it.remove();
                removed++;
            }
        }
        LOG.d("removed " + removed + " outdated entries.");
        editor.putStringSet(dataSetName, dataSet);
        editor.commit();
    }

    private String getPrefNameForDataSet(int cityID) {
        // Example: city 42 gives PreferenceWeatherPersistence_PREF_DATA_SET_42.
        return PREF_DATA_SET + "_" + String.valueOf(cityID);
    }

    private String storeWeatherData(WeatherData data, SharedPreferences.Editor editor) {
        LOG.t("storeWeatherData()", data.toSmallString());

        // The key is cityID_epoch, for example 42_1500000000, so two entries with the same city
        // and timestamp share one key and the later write wins.
        final String prefName = getWeatherDataPrefName(data.getCityID(), data.getCreatedAtEpoch());
        return storeWeatherData(prefName, data, editor);
    }

    /**
     * Returns the key so the caller can add it to the city's key set.
     */
    private String storeWeatherData(String asName, WeatherData data, SharedPreferences.Editor editor) {
        String json = data.toJsonString();
        editor.putString(asName, json);

        return asName;
    }

    @NonNull
    private String getWeatherDataPrefName(int cityID, long epoch) {
        return LOG.t("getWeatherDataPrefName()", String.valueOf(cityID) + "_" + String.valueOf(epoch));
    }

    /**
     * Takes everything after the first underscore, so 42_1500000000 yields 1500000000; an empty
     * name yields 0, and a non-numeric tail throws NumberFormatException.
     */
    private long getEpochFromWeatherDataPrefName(@NonNull String prefName) {
        LOG.t("getEpochFromWeatherDataPrefName()", prefName);

        final long epoch;

        if (prefName.isEmpty()){
            epoch = 0;
        } else {
            String epochAsString = prefName.substring(prefName.indexOf('_') + 1, prefName.length());
            epoch = Long.valueOf(epochAsString);
        }

        return epoch;
    }

    /**
     * A response is valid only when the current entry's city id is positive and every forecast has
     * that same id; an empty forecast list passes. Each failure is reported through
     * FirebaseException and returns false.
     */
    private boolean validate(WeatherResponse response) {
        LOG.t("validate()");
        boolean valid = false;

        WeatherData current = response.getCurrent();
        List<WeatherData> forecasts = response.getForecast().getList();
        int cityId = current.getCityID();

        if (cityId > 0) {
            for (WeatherData data : forecasts) {
                if (data.getCityID() != cityId) {
                    FirebaseException.printAndReport("Found forecast that does not belong to the same city as the current data. Current: " + cityId + ", forecast: " + data.getCityID());
                    return valid;
                }
            }


            valid = true;
        } else {
            FirebaseException.printAndReport("Can't store weather response with city id <= 0!");
        }

        return valid;
    }

    @Override
    public List<WeatherData> getAvailableWeatherData(int cityID) {
        LOG.t("getAvailableWeatherData()", cityID);

        final SharedPreferences preferences = App.get().getPreferences();

        final Set<String> dataPrefNames = new HashSet<>();
        dataPrefNames.addAll(preferences.getStringSet(getPrefNameForDataSet(cityID), new HashSet<String>()));

        final List<WeatherData> datas = new ArrayList<>();

        for (String prefNameSingleData : dataPrefNames) {

            String json = preferences.getString(prefNameSingleData, "");

            // Keys listed in the set but with no stored string are reported and skipped, so the
            // returned list can be shorter than the key set.
            if (!json.isEmpty()) {
                WeatherData weatherData = WeatherData.fromJson(json);
                datas.add(weatherData);
            } else {
                FirebaseException.printAndReport("Tried to load weather data, that is not in preferences: " + prefNameSingleData);
            }

        }

        LOG.d("getAvailableWeatherData returns " + datas.size() + " entries.");
        // sort values for convenience
        Collections.sort(datas);

        for (WeatherData data : datas) {
            LOG.d("available: " + data.getCreatedAtAsReadableString());
        }

        return datas;
    }

    /**
     * Adds the city to the known-id set and makes it the last known id in one edit; adding an id
     * that is already known leaves the set unchanged.
     */
    @SuppressLint("ApplySharedPref")
    private void storeLastKnownCityID(int cityID, boolean commit) {
        LOG.t("storeLastKnownCityID()", cityID);
        final SharedPreferences preferences = App.get().getPreferences();

        Set<String> knownCitys = new HashSet<>();
        knownCitys.addAll(preferences.getStringSet(PREF_KNOWN_CITY_IDS, new HashSet<String>()));
        knownCitys.add(String.valueOf(cityID));

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(PREF_LAST_CITY_ID, cityID)
                .putStringSet(PREF_KNOWN_CITY_IDS, knownCitys);

        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }

    }

    @Override
    public int getLastKnownCityID() {
        LOG.t("getLastKnownCityID()");

        final SharedPreferences preferences = App.get().getPreferences();
        // Returns -1 when no city has been stored or the last one was deleted without a
        // replacement.
        return preferences.getInt(PREF_LAST_CITY_ID, -1);
    }

    @Override
    public Set<Integer> getKnownCityIds() {
        final SharedPreferences preferences = App.get().getPreferences();

        Set<String> knownCitys = new HashSet<>();
        knownCitys.addAll(preferences.getStringSet(PREF_KNOWN_CITY_IDS, new HashSet<String>()));

        Set<Integer> cityIds = new HashSet<>();

        for (String cityId : knownCitys) {
            // Each stored string must parse as an int; otherwise Integer.valueOf throws
            // NumberFormatException.
            cityIds.add(Integer.valueOf(cityId));
        }
        return cityIds;
    }

    @Override
    public void deleteAll(boolean commit) {
        LOG.t("deleteAll()");

        // Iterates a snapshot of the ids, and each deleteByCity rereads the preferences; apply
        // updates the in-memory preferences at once, so later calls see the earlier removals.
        final Set<Integer> cityids = getKnownCityIds();

        for (Integer cityId : cityids) {
            deleteByCity(cityId, commit);
        }
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void deleteByCity(int cityId, boolean commit) {
        LOG.t("deleteByCity()", cityId);

        final SharedPreferences preferences = App.get().getPreferences();
        final SharedPreferences.Editor editor = preferences.edit();

        Set<String> knownCitys = new HashSet<>();
        knownCitys.addAll(preferences.getStringSet(PREF_KNOWN_CITY_IDS, new HashSet<String>()));

        final int lastKnownCity = getLastKnownCityID();

        final String prefDataSetName = getPrefNameForDataSet(cityId);

        final Set<String> dataPrefNames = preferences.getStringSet(prefDataSetName, new HashSet<String>());
        for (String entry : dataPrefNames) { // actual data prefs
            LOG.d("remove entry: " + entry);
            editor.remove(entry);
        }

        // the city id pref key set
        LOG.d("remove key set: " + prefDataSetName);
        editor.remove(prefDataSetName);

        // key from the set of know cityIds
        knownCitys.remove(String.valueOf(cityId));

        LOG.d("remove city key from set of known cityIds");
        editor.putStringSet(PREF_KNOWN_CITY_IDS, knownCitys);

        // no last known anymore, set to newer one, if any
        if (cityId == lastKnownCity) {
            LOG.d("adjust last known city, because cityId == last known");

            // Takes whichever id the HashSet iteration yields first, so the new last known city is
            // any one of the remaining cities.
            if (!knownCitys.isEmpty()) {
                for (String nextCityId : knownCitys) {
                    LOG.d("reset last known cityId to: " + nextCityId);
                    editor.putInt(PREF_LAST_CITY_ID, Integer.valueOf(nextCityId));
                    break;
                }
            } else {
                LOG.d("no more known cityIds available, remove entry from preferences");
                editor.remove(PREF_LAST_CITY_ID);
            }
        }


        // All removals go out in this single edit, committed synchronously or applied in the
        // background.
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

}
