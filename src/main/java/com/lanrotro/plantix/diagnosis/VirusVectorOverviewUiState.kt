/*
 * Holds the screen state when both a virus and its vector are detected, keeping each pathogen
 * separately beside the detected image and the step numbers.
 */
package com.lanrotro.plantix.diagnosis

import com.lanrotro.plantix.domain.diagnosis.DiagnosisImagePathogenDetected
import com.lanrotro.plantix.domain.pathogens.Pathogen

data class VirusVectorOverviewUiState(
    override val diagnosisImage: DiagnosisImagePathogenDetected.VirusVectorDetected,
    val virusPathogen: Pathogen,
    val vectorPathogen: Pathogen,

    val treatmentStepNumber: Int,
    override val surveyStepNumber: Int,
    override val pppCalculatorStepNumber: Int,
) : DiagnosisOverviewUiState
