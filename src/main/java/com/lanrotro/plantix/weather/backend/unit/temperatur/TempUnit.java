/*
 * Lists the supported temperature units, each with a numeric id, a display symbol and a prototype
 * conversion object. to converts a value from this unit into another, and fromId maps a stored id
 * back to its constant.
 */
package com.lanrotro.plantix.weather.backend.unit.temperatur;

public enum TempUnit {
    /**
     * fromId compares the id field, not the ordinal, so these ids must stay distinct even if the
     * constants are reordered.
     */
    FAHRENHEIT(0, new Fahrenheit(), "°F"),

    KELVIN(1, new Kelvin(), "K"),

    CELSIUS(2, new Celcius(), "°C");

    public final int id;
    public final String symbol;
    private final ITempConversable conversable;

    TempUnit(int id, ITempConversable conversable, String symbol) {
        this.id = id;
        this.conversable = conversable;
        this.symbol = symbol;
    }


    /**
     * Treats value as being in this unit and wraps it in this unit's type, then calls the target
     * conversion. For example, CELSIUS.to(25f, FAHRENHEIT) returns a Fahrenheit of 77. A null unit
     * throws NullPointerException at the switch.
     */
    public ITempConversable to(final float value, final TempUnit unit) {
        ITempConversable conversable;
        switch (unit) {
            case FAHRENHEIT:
                conversable = this.conversable.create(value).toFahrenheit();
                break;
            case KELVIN:
                conversable = this.conversable.create(value).toKelvin();
                break;
            case CELSIUS:
                conversable = this.conversable.create(value).toCelsius();
                break;
            default:
            throw new IllegalArgumentException("Could not found temperatur unit: " + unit);
        }

        return conversable;
    }


    /**
     * Linear search over the constants: ids 0, 1 and 2 match, and any other id throws
     * IllegalArgumentException.
     */
    public static TempUnit fromId(final int id) {
        for (final TempUnit unit : values()) {
            if (unit.id == id) {
                return unit;
            }
        }
        throw new IllegalArgumentException("Could not found temperatur unit for id: " + id);
    }



}
