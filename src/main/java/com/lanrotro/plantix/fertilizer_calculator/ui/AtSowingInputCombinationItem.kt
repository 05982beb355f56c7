/*
 * Wraps a list of combination items and passes it unchanged to FertilizerInputCombinationItem.
 */
package com.lanrotro.plantix.fertilizer_calculator.ui

data class AtSowingInputCombinationItem(
    private val _combination: List<FertilizerCombinationItem>
) : FertilizerInputCombinationItem(_combination) {
}
