package com.lanrotro.plantix.domain.unit

/**
 * Temperature units; the id is what the settings store.
 */
enum class TemperatureUnit(val id: Int) {
    FAHRENHEIT(0),
    KELVIN(1),
    CELSIUS(2);

    /** Converts [value], given in this unit, into [target]. */
    fun to(target: TemperatureUnit, value: Double): Double {
        val celsius = when (this) {
            FAHRENHEIT -> (value - 32.0) * 5.0 / 9.0
            KELVIN -> value - 273.15
            CELSIUS -> value
        }
        return when (target) {
            FAHRENHEIT -> celsius * 9.0 / 5.0 + 32.0
            KELVIN -> celsius + 273.15
            CELSIUS -> celsius
        }
    }

    companion object {
        /** Throws IllegalArgumentException for an unknown id. */
        @JvmStatic
        fun getById(id: Int): TemperatureUnit = requireNotNull(entries.find { it.id == id }) { "Unknown id '$id'." }
    }
}
