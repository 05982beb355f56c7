/*
 * Lists the supported speed units, each with a numeric id, a display symbol and a prototype
 * conversion object. to converts a value from this unit into another, and fromId maps a stored id
 * back to its constant.
 */
package com.lanrotro.plantix.weather.backend.unit.speed;

public enum SpeedUnit {
    METRE_PER_SECOND(0, new MeterPerSecond(), "m/s"),
    MILE_PER_HOUR(1, new MilePerHour(), "mph");

    public final int id;
    public final String symbol;
    private final ISpeedConversable conversable;


    SpeedUnit(int id, ISpeedConversable conversable, String symbol) {
        this.id = id;
        this.conversable = conversable;
        this.symbol = symbol;
    }


    /**
     * Treats value as being in this unit and wraps it in this unit's type, then calls the target
     * conversion. For example, MILE_PER_HOUR.to(22.3694f, METRE_PER_SECOND) returns a
     * MeterPerSecond of about 10. A null unit throws NullPointerException at the switch.
     */
    public ISpeedConversable to(final float value, final SpeedUnit unit) {
        ISpeedConversable conversable;
        switch (unit) {
            case METRE_PER_SECOND:
                conversable = this.conversable.create(value).toMeterPerSecond();
                break;
            case MILE_PER_HOUR:
                conversable = this.conversable.create(value).toMilesPerHour();
                break;
            default:
            throw new IllegalArgumentException("Could not found speed unit: " + unit);
        }

        return conversable;
    }


    /**
     * Linear search over the constants: ids 0 and 1 match, and any other id throws
     * IllegalArgumentException.
     */
    public static SpeedUnit fromId(final int id) {
        for (final SpeedUnit unit : values()) {
            if (unit.id == id) {
                return unit;
            }
        }
        throw new IllegalArgumentException("Could not found speed unit for id: " + id);
    }



}
