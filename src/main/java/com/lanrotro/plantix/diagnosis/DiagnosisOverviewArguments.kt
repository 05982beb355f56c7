/*
 * Parcelable arguments that send one image to the diagnosis overview, optionally noting that its
 * diagnosis was confirmed or updated.
 */
package com.lanrotro.plantix.diagnosis

import kotlinx.parcelize.Parcelize

@Parcelize
data class DiagnosisOverviewArguments(
    val imageId: String,
    val diagnosisStateChange: DiagnosisStateChange? = null,
) : DiagnosisArguments(destinationId = R.id.diagnosisOverviewFragment) {

    enum class DiagnosisStateChange { DIAGNOSIS_CONFIRMED, DIAGNOSIS_UPDATED }
}
