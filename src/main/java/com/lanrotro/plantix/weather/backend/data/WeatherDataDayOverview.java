/*
 * Sums up a whole day as one current-weather overview by voting over its hour ranges. The
 * constructor counts how often each recognised weather state occurs across all hour ranges,
 * keeping main and additional states in separate tallies, then picks the most frequent state of
 * each kind. The getters only read the three fields the constructor sets, so the result never
 * changes after construction.
 */
package com.lanrotro.plantix.weather.backend.data;

import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.weather.backend.api.WeatherData;
import com.lanrotro.plantix.weather.backend.api.params.Weather;
import com.lanrotro.plantix.weather.backend.data.utildata.WeatherStates;
import com.lanrotro.plantix.weather.backend.persistence.DayHourRange;
import com.lanrotro.plantix.weather.data.ICurrentWeatherData;
import com.lanrotro.plantix.weather.data.SkyState;

import java.util.HashMap;
import java.util.Map;

public class WeatherDataDayOverview implements ICurrentWeatherData {
    private static final PLogger LOG = PLogger.forClass(WeatherDataDayOverview.class);
    /**
     * Stays UNKNOWN_WEATHER when no main state was counted, and getSkyStateString then returns an
     * empty string.
     */
    private WeatherStates weatherStateMain = WeatherStates.UNKNOWN_WEATHER;
    private WeatherStates weatherStateAdditonal = WeatherStates.UNKNOWN_WEATHER;
    private SkyState skyState = SkyState.CLEAR;


    public WeatherDataDayOverview(WeatherDayDataMap day) {
        Map<WeatherStates, Integer> countedStatesMain = new HashMap<>();
        Map<WeatherStates, Integer> countedStatesAdditional = new HashMap<>();
        WeatherStates state;
        // Null or empty hour entries are skipped. One hour can add several states, one for each of
        // its Weather entries.
        for (Map.Entry<DayHourRange, WeatherData> weatherData : day.entrySet()) {
            WeatherData data = weatherData.getValue();
            if (data != null && !data.isEmpty()) {
                for (Weather weather : data.getWeather()) {
                    state = WeatherStates.fromWeatherConditionCode(weather.getConditionCode());
                    // Unrecognised condition codes are dropped so they never win the vote.
                    if (state != WeatherStates.UNKNOWN_WEATHER) {
                        if (state.isAdditionalWeatherState()) {
                            LOG.d("[" + weatherData.getKey() + "]" + "ADDITIONAL STATE: " + state);
                            Integer countState = countedStatesAdditional.get(state);
                            if (countState == null) {
                                countedStatesAdditional.put(state, 1);
                            } else {
                                ++countState;
                                countedStatesAdditional.put(state, countState);
                            }
                        } else {
                            LOG.d("[" + weatherData.getKey() + "]" + "MAIN STATE: " + state);
                            Integer countState = countedStatesMain.get(state);
                            if (countState == null) {
                                countedStatesMain.put(state, 1);
                            } else {
                                ++countState;
                                countedStatesMain.put(state, countState);
                            }
                        }
                    }
                }
            }
        }
        // Every count is at least 1, so any entry beats this start value. A state replaces the
        // leader only with a strictly higher count, so ties go to whichever entry the HashMap
        // yields first. For example, counts X=3 and Y=2 pick X.
        int lastCount = Integer.MIN_VALUE + 1;
        for (Map.Entry<WeatherStates, Integer> countedState : countedStatesMain.entrySet()) {
            if (lastCount < countedState.getValue()) {
                lastCount = countedState.getValue();
                weatherStateMain = countedState.getKey();
            }
        }
        // Starting at 0 works the same way for additional states, since counts begin at 1. With no
        // additional states the field keeps UNKNOWN_WEATHER.
        lastCount = 0;
        for (Map.Entry<WeatherStates, Integer> countedState : countedStatesAdditional.entrySet()) {
            if (lastCount < countedState.getValue()) {
                lastCount = countedState.getValue();
                weatherStateAdditonal = countedState.getKey();
            }
        }
        LOG.d("FINISH ADDITIONAL STATE: " + weatherStateAdditonal);
        LOG.d("FINISH MAIN STATE: " + weatherStateMain);
        // These null checks keep the getters from dereferencing null. When the main state is not
        // null, even if it is UNKNOWN_WEATHER, the sky state is taken from it; only a null main
        // state leaves the sky CLEAR.
        if (weatherStateAdditonal == null) {
            weatherStateAdditonal = WeatherStates.UNKNOWN_WEATHER;
        }
        if (weatherStateMain == null) {
            weatherStateMain = WeatherStates.UNKNOWN_WEATHER;
        } else {
            skyState = weatherStateMain.getSkyState();
        }
    }


    @Override
    public String getSkyStateString() {
        return weatherStateMain.equals(WeatherStates.UNKNOWN_WEATHER) ? "" : weatherStateMain.getDescription();
    }

    @Override
    public String getWindStateString() {
        return weatherStateAdditonal.equals(WeatherStates.UNKNOWN_WEATHER) ? "" : weatherStateAdditonal.getDescription();
    }

    @Override
    public SkyState getSkyState() {
        return skyState;
    }

    /**
     * Reports non-empty even when no hour had usable data; in that case both strings are empty and
     * the states are unknown.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }
}
