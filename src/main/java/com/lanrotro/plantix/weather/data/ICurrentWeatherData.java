/*
 * Supplies current weather as sky and wind text, a SkyState and an emptiness flag.
 */
package com.lanrotro.plantix.weather.data;

public interface ICurrentWeatherData {
    String getSkyStateString();
    String getWindStateString();
    SkyState getSkyState();
    boolean isEmpty();
}
