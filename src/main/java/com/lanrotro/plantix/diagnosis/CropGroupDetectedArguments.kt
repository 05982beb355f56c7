/*
 * Parcelable arguments carrying an image id to the crop-group-detected destination.
 */
package com.lanrotro.plantix.diagnosis

import kotlinx.parcelize.Parcelize

@Parcelize
data class CropGroupDetectedArguments(
    val imageId: String
) : DiagnosisArguments(destinationId = R.id.cropGroupDetectedFragment)
