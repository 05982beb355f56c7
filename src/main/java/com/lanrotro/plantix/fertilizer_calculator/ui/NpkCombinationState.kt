package com.lanrotro.plantix.fertilizer_calculator.ui

/**
 * The crop's NPK values as the calculator shows them: none given, usable for a calculation, or
 * giving no fertilizer scheme.
 */
enum class NpkCombinationState {
    EMPTY,
    VALID,
    INVALID
}
