/*
 * Describes one weather condition from the JSON: a numeric condition code, a group name from main,
 * a description and an icon string. The strings default to empty, and icon has no getter.
 */
package com.lanrotro.plantix.weather.backend.api.params;

public class Weather {
    private int id;
    private String main = "";
    private String description = "";
    private String icon = "";

    public String getDescription() {
        return description;
    }

    public String getWeatherParamGroup() {
        return main;
    }

    public int getConditionCode() {
        return id;
    }

    @Override
    public String toString() {
        return "Weather{" +
                "id=" + id +
                ", main='" + main + '\'' +
                ", description='" + description + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
