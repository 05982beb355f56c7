/*
 * Parcelable arguments that route the diagnosis to the crop-detected screen for one image.
 */
package com.lanrotro.plantix.diagnosis

import kotlinx.parcelize.Parcelize

@Parcelize
data class CropDetectedArguments(
    val imageId: String,
    val isPathogenUpdate: Boolean = false,
) : DiagnosisArguments(destinationId = R.id.cropDetectedFragment)
