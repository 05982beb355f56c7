package com.lanrotro.plantix.diagnosis

import com.lanrotro.plantix.domain.diagnosis.DiagnosisImagePathogenDetected

/**
 * The loaded diagnosis of the overview with the step numbers of its later sections.
 */
sealed interface DiagnosisOverviewUiState {
    val diagnosisImage: DiagnosisImagePathogenDetected
    val surveyStepNumber: Int
}

data class HealthyOverviewUiState(
    override val diagnosisImage: DiagnosisImagePathogenDetected.HealthyDetected,
    override val surveyStepNumber: Int,
) : DiagnosisOverviewUiState
