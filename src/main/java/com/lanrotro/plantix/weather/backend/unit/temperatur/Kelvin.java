/*
 * Temperature in kelvin. To get Fahrenheit it multiplies by 1.8 and subtracts 459.67, to get
 * Celsius it subtracts 273.15, and toKelvin returns this instance.
 */
package com.lanrotro.plantix.weather.backend.unit.temperatur;

public class Kelvin implements ITempConversable{
	
	private float value;

    /* package */    Kelvin() {}
	public Kelvin(float value) {
		this.value = value;
	}

    @Override
    public ITempConversable create(float value) {
        return new Kelvin(value);
    }

    @Override
	public Fahrenheit toFahrenheit() {
		// For example, 273.15 × 1.8 − 459.67 = 32 °F.
		float fahrenheit = value * 1.8f - 459.67f;
		return new Fahrenheit(fahrenheit);
	}

	@Override
	public Celcius toCelsius() {
		// For example, 300 − 273.15 = 26.85 °C.
		float celcius = value - 273.15f;
		return new Celcius(celcius);
	}

	@Override
	public Kelvin toKelvin() {
		return this;
	}

    @Override
	public float getValue() {
		return value;
	}
}
