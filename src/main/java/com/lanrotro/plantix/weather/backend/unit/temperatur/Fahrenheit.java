/*
 * Temperature in degrees Fahrenheit. To get Celsius it subtracts 32 and multiplies by 0.5555556
 * (5/9); to get Kelvin it adds 459.67 and applies the same factor. toFahrenheit returns this
 * instance.
 */
package com.lanrotro.plantix.weather.backend.unit.temperatur;

public class Fahrenheit implements ITempConversable{
	
	private float value;

	/* package */  Fahrenheit() {}
	public Fahrenheit(float value) {
		this.value = value;
	}


	@Override
	public ITempConversable create(float value) {
		return new Fahrenheit(value);
	}

	@Override
	public Fahrenheit toFahrenheit() {
		return this;
	}

	@Override
	public Celcius toCelsius() {
		// For example, (77 − 32) × 0.5555556 = 25 °C.
		float celsius = (this.value - 32f) * 0.5555556f;
		return new Celcius(celsius);		
	}

	@Override
	public Kelvin toKelvin() {
		// For example, (32 + 459.67) × 0.5555556 ≈ 273.15 K.
		float kelvin = (this.value + 459.67f) * 0.5555556f;
		return new Kelvin(kelvin);
	}

	@Override
	public float getValue() {
		return value;
	}
}
