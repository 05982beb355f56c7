package com.lanrotro.plantix.domain.unit

/**
 * Area units; the id is what the settings store. Tree counts plants rather than measuring an area,
 * so a value converts to or from it unchanged.
 */
enum class AreaUnit(val id: Int, private val hectarePerUnit: Double?) {
    Hectare(0, 1.0),
    Acre(1, 0.40468564224),
    Gunta(2, 0.40468564224 / 40),
    Tree(3, null);

    /** Converts [value], given in this unit, into [target]. */
    fun to(target: AreaUnit, value: Double): Double {
        if (hectarePerUnit == null || target.hectarePerUnit == null) return value
        return value * hectarePerUnit / target.hectarePerUnit
    }

    /** Converts [value], given in [source], into this unit. */
    fun valueTo(source: AreaUnit, value: Double): Double = source.to(this, value)

    companion object {
        /** Throws IllegalArgumentException for an unknown id. */
        @JvmStatic
        fun byId(id: Int): AreaUnit = requireNotNull(entries.find { it.id == id }) { "Unknown id '$id'." }
    }
}
