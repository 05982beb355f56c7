/*
 * Carries what opening a pathogen's details in the diagnosis needs: which pathogen, and the crop
 * whose images are shown.
 */
package com.lanrotro.plantix.diagnosis

import com.lanrotro.plantix.domain.crop.Crop
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiagnosisPathogenDetailsArguments(
    val pathogenId: Int,
    val crop: Crop,
) : DiagnosisArguments(destinationId = R.id.diagnosisPathogenDetailsFragment)
