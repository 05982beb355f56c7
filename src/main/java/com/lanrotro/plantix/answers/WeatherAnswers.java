/*
 * Reports one weather reading as a custom event holding the city, the minimum, maximum and current
 * temperature, and the absolute gap between each pair of those values.
 */
package com.lanrotro.plantix.answers;

import com.lanrotro.plantix.weather.backend.api.WeatherData;
import com.lanrotro.plantix.weather.backend.api.params.MainInformation;

public class WeatherAnswers {

    public static class HighTemperaturDeviationEvent extends PlantixCustomEvent {

        public HighTemperaturDeviationEvent(WeatherData data) {
            super(HighTemperaturDeviationEvent.class.getSimpleName());

            MainInformation main = data.getMainInformation();

            // Concatenating onto "" turns the city id into text, so the String overload is used.
            putCustomAttribute("cityId", "" + data.getCityID());
            putCustomAttribute("cityName", data.getCityName());
            // Packs the three temperatures into one value in the order min, max, current. For
            // example, min 12, max 30 and current 21 give deviationMinMax 18, deviationMinStd 9
            // and devivationMaxStd 9.
            putCustomAttribute("min:max:std",
                    main.getMinTemperatur()
                            + " : "
                            + main.getMaxTemperatur()
                            + " : "
                            + main.getTemperatur());
            putCustomAttribute("deviationMinMax", Math.abs(main.getMinTemperatur() - main.getMaxTemperatur()));
            putCustomAttribute("deviationMinStd", Math.abs(main.getMinTemperatur() - main.getTemperatur()));
            putCustomAttribute("devivationMaxStd", Math.abs(main.getMaxTemperatur() - main.getTemperatur()));
        }

        public static void send(WeatherData weatherData) {
            // Builds the event, including its base attributes, and sends it in one step.
            FabricAnswers.send(new HighTemperaturDeviationEvent(weatherData));
        }
    }

}
