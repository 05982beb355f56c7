package com.lanrotro.plantix.domain.unit

/**
 * Volume units of the plant protection calculator (water and liquid products); the id is what
 * analytics reports.
 */
enum class VolumeUnit(val id: Int, private val literPerUnit: Double) {
    LITER(0, 1.0),
    MILLILITER(1, 0.001);

    /** Converts [value], given in this unit, into [target]. */
    fun to(target: VolumeUnit, value: Double): Double = value * literPerUnit / target.literPerUnit
}
