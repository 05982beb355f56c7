package com.lanrotro.plantix.domain.profit_calculator

/**
 * The units a harvest is sold in; the id is unique (it is also a menu item id).
 */
enum class YieldUnit(val id: Int) {
    KILOGRAM(1),
    QUINTAL(2),
    TONNE(3),
    DOZEN(4),
    BALE(5),
    OTHER(6);

    companion object {
        /** Throws IllegalArgumentException for an unknown id. */
        fun fromId(id: Int): YieldUnit = requireNotNull(entries.find { it.id == id }) { "Unknown id '$id'." }
    }
}
