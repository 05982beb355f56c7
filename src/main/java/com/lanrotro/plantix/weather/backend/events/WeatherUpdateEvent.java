/*
 * Wraps a refresh outcome in an immutable event and posts it on the default EventBus, telling
 * subscribers whether weather loading failed, had no location, succeeded or was skipped.
 */
package com.lanrotro.plantix.weather.backend.events;

import org.greenrobot.eventbus.EventBus;

public class WeatherUpdateEvent {
    public enum Result {
        FAILED,
        FAILED_NO_LOCATION,
        SUCCESS,
        ALREADY_UPDATED // do not update, because we already have current weather!
    }

    public final Result result;

    private WeatherUpdateEvent(Result result) {
        this.result = result;
    }

    public static void post(Result result) {
        EventBus.getDefault().post(
                new WeatherUpdateEvent(result)
        );
    }
}
