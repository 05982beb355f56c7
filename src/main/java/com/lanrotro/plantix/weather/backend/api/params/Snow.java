package com.lanrotro.plantix.weather.backend.api.params;

import com.google.gson.annotations.SerializedName;

/**
 * Key "3h" needs the serialized name. It is boxed so JSON null is accepted.
 */
public class Snow {
    /**
     * Snow volumne: last 3 hours.<br>
     * Raw serialized JSON param: 3h
     *
     * @serial 3h
     */
    @SerializedName("3h")
    private Float h3 = 0.0f;

    public float getSnowVolumeLast3Hours() {
        // Null is replaced by 0 and stored on first read.
        if (h3 == null) h3 = 0.0f;
        return h3;
    }

    @Override
    public String toString() {
        return "Snow{" +
                "h3=" + h3 +
                '}';
    }
}
