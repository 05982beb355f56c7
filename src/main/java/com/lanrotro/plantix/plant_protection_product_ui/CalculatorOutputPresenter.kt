/*
 * Immutable holder of the calculator's output strings; each section is nullable, and Text pairs a
 * shown value with an optional hint.
 */
package com.lanrotro.plantix.plant_protection_product_ui

data class CalculatorOutputPresenter(
    val eachApplicationText: Text? = null,
    val directionsText: Text? = null,
    val applicationFrequencyText: Text? = null,
    val preHarvestText: Text? = null,
    val totalAmountText: CharSequence? = null,
) {
    data class Text(
        val outputText: CharSequence,
        val hintText: CharSequence? = null,
    )
}
