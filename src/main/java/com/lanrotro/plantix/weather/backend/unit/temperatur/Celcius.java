/*
 * Temperature in degrees Celsius that converts to Fahrenheit (×1.8 + 32) or Kelvin (+273.15);
 * toCelsius returns this instance. The no-arg constructor supplies TempUnit's prototype.
 */
package com.lanrotro.plantix.weather.backend.unit.temperatur;

public class Celcius implements ITempConversable {

    private float value;


    /* package */       Celcius() {}
    public Celcius(float vlaue) {
        this.value = vlaue;
    }

    @Override
    public ITempConversable create(float value) {
        return new Celcius(value);
    }

    @Override
	public Fahrenheit toFahrenheit() {
		// For example, 25 × 1.8 + 32 = 77 °F.
		float fahrenheit = value * 1.8f + 32f;
		return new Fahrenheit(fahrenheit);
			
	}
    
    @Override
    public Celcius toCelsius() {
    	return this;
    }

    @Override
    public Kelvin toKelvin() {
		// For example, 0 °C gives 273.15 K.
		return new Kelvin(this.value + 273.15f);
	}

    @Override
    public float getValue() {
        return value;
    }
}
