package com.lanrotro.plantix.fields.ui

/**
 * How a field is marked on the map: by selecting a preset field shape or by drawing its corners.
 */
enum class MapFieldMarkingMode {
    SELECT_FIELD,
    DRAW_FIELD,
}
