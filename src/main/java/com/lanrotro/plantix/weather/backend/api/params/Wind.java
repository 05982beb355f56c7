/*
 * Holds the wind values deg and speed (metres per second), both 0 by default. The setters let a
 * Wind be filled outside JSON parsing.
 */
package com.lanrotro.plantix.weather.backend.api.params;

public class Wind {
    private float deg = 0.0f;
    private float speed = 0.0f; // in m/s

    public float getDeg() {
        return deg;
    }

    /**
     * Gets speed in meters per second (m/sec)
     */
    public float getSpeedMSec() {
        return speed;
    }

    @Override
    public String toString() {
        return "Wind{" +
                "deg=" + deg +
                ", speed=" + speed +
                '}';
    }

    public void setDeg(float deg) {
        this.deg = deg;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
