package com.lanrotro.plantix.weather.backend.unit.temperatur;

/**
 * A temperature in one unit. create makes a new value in the same unit, and TempUnit.to converts
 * through it.
 */
public interface ITempConversable {
    ITempConversable create(float vlaue);

    /**
     * @return  value in degree fahrenheit
     */
	Fahrenheit toFahrenheit();
    /**
     * @return  value in degree celsius
     */
	Celcius toCelsius();
    /**
     * @return  value in kelvin
     */
	Kelvin toKelvin();

    /**
     * @return float degree value of measurement
     */

    float getValue();
}
