package com.lanrotro.plantix.unit_ui

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

object UnitValueStepHelper {
    private const val MAX_AREA = 999999.0

    // Adds one step and rounds down to a multiple of the step size.
    internal fun increaseArea(area: Double, step: Double): Double {
        require(step > 0) { "The step size must be greater than 0." }
        // Example: area 1.3, step 0.5 gives floor(1.8 / 0.5) = 3, so 1.5.
        return min(
            MAX_AREA,
            floor((max(step, area + step) / step)) * step
        )
    }

    // Removes one step and rounds up to a multiple of the step size, never below one step.
    internal fun decreaseArea(area: Double, step: Double): Double {
        require(step > 0) { "The step size must be greater than 0." }
        // Example: area 1.3, step 0.5 gives ceil(0.8 / 0.5) = 2, so 1.0; area 0 gives 0.5.
        return min(
            MAX_AREA,
            ceil(max(step, area - step) / step) * step
        )
    }
}
