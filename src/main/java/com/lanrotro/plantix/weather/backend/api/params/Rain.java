/*
 * Holds the rain volume over the last three hours, read from the JSON key 3h.
 */
package com.lanrotro.plantix.weather.backend.api.params;

import com.google.gson.annotations.SerializedName;

public class Rain {

    /**
     * Rain volumne: last 3 hours.<br>
     * Raw serialized JSON param: 3h
     *
     * @serial 3h
     */
    @SerializedName("3h")
    private Float h3 = 0.0f;

    public float getRainVolumneLast3Hours() {
        // The field is a boxed Float, so an explicit JSON null sets it to null; this line resets
        // it to 0 before unboxing.
        if (h3 == null) h3 = 0.0f;
        return h3;
    }

    @Override
    public String toString() {
        return "Rain{" +
                "h3=" + h3 +
                '}';
    }

    public void setValue(float rainVolumnePerThreeHours) {
        h3 = rainVolumnePerThreeHours;
    }
}
