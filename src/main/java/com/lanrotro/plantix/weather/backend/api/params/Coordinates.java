/*
 * Holds a latitude and longitude read from the JSON keys lat and lon. Both are 0 when absent and
 * cannot be changed after parsing.
 */
package com.lanrotro.plantix.weather.backend.api.params;

public class Coordinates {
    private float lat;
    private float lon;

    public float getLatitude() {
        return lat;
    }

    public float getLongitude() {
        return lon;
    }

    @Override
    public String toString() {
        return "Coordinates{" +
                "lat=" + lat +
                ", lon=" + lon +
                '}';
    }
}
