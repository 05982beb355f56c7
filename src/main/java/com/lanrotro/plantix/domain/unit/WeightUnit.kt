package com.lanrotro.plantix.domain.unit

/**
 * Weight units; the id is what the settings store. A bag is the 50 kg fertilizer bag.
 */
enum class WeightUnit(val id: Int, private val kilogramPerUnit: Double) {
    Kilogram(0, 1.0),
    Bag(1, 50.0),
    Gram(2, 0.001);

    /** Converts [value], given in this unit, into [target]. */
    fun to(target: WeightUnit, value: Double): Double = value * kilogramPerUnit / target.kilogramPerUnit

    /** Converts [value], given in [source], into this unit. */
    fun valueTo(source: WeightUnit, value: Double): Double = source.to(this, value)

    companion object {
        /** Throws IllegalArgumentException for an unknown id. */
        @JvmStatic
        fun byId(id: Int): WeightUnit = requireNotNull(entries.find { it.id == id }) { "Unknown id '$id'." }
    }
}
