/*
 * Holds the screen state for one detected pathogen: the detected image, the pathogen, and the step
 * numbers, with the survey and calculator steps exposed through DiagnosisOverviewUiState.
 */
package com.lanrotro.plantix.diagnosis

import com.lanrotro.plantix.domain.diagnosis.DiagnosisImagePathogenDetected
import com.lanrotro.plantix.domain.pathogens.Pathogen

data class PathogenOverviewUiState(
    override val diagnosisImage: DiagnosisImagePathogenDetected.PathogenDetected,
    val pathogen: Pathogen,

    val treatmentStepNumber: Int,
    override val surveyStepNumber: Int,
    override val pppCalculatorStepNumber: Int,
) : DiagnosisOverviewUiState
