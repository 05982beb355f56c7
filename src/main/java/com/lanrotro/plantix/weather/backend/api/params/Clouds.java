/*
 * Holds cloud cover from the JSON key all as a percentage; it is 0 when the key is absent.
 */
package com.lanrotro.plantix.weather.backend.api.params;

public class Clouds {
    /**
     * Percentage of cloudiness
     */
    private int all;

    public int getCloudinessInPercentage() {
        return all;
    }

    @Override
    public String toString() {
        return "Clouds{" +
                "all=" + all +
                '}';
    }
}
