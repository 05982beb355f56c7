package com.lanrotro.plantix.diagnosis

import com.lanrotro.plantix.domain.diagnosis.DiagnosisImagePathogenDetected

/**
 * The loaded diagnosis of the overview with the step numbers of its later sections.
 */
sealed interface DiagnosisOverviewUiState {
    val diagnosisImage: DiagnosisImagePathogenDetected
    val surveyStepNumber: Int
    val pppCalculatorStepNumber: Int
}

data class HealthyOverviewUiState(
    override val diagnosisImage: DiagnosisImagePathogenDetected.HealthyDetected,
    override val surveyStepNumber: Int,
) : DiagnosisOverviewUiState {
    /** The calculator's step comes just before the survey, as in the other states; a healthy crop gets no products, so none is shown. */
    override val pppCalculatorStepNumber: Int get() = surveyStepNumber - 1
}
