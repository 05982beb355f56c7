/*
 * Holds the calculator screen state: an optional treatment input with its crop, pathogen and
 * parameters, plus optional output.
 */
package com.lanrotro.plantix.plant_protection_product_ui

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.plant_protection.Treatment

data class PPPDosageCalculatorContent(
    val treatmentInput: TreatmentInput?,
    val calculatorOutput: CalculatorOutputPresenter? = null
) {

    /**
     * Null whenever treatmentInput is null; computed once at construction.
     */
    val treatmentId = treatmentInput?.treatment?.treatmentId

    data class TreatmentInput(
        val treatment: Treatment,
        val hasUserInput: Boolean,
        val inputParams: CalculatorInputParams,
        val crop: Crop,
        val pathogenId: Int,
    )
}
