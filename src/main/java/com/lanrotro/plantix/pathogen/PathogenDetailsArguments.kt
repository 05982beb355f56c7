/*
 * Parcelable arguments that the pathogen details view model reads from its saved state: the
 * pathogen id, an origin, the treatment part first shown, and an optional preview image and crop.
 */
package com.lanrotro.plantix.pathogen

import android.os.Parcelable
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.pathogens.PathogenTreatmentType
import kotlinx.parcelize.Parcelize

@Parcelize
data class PathogenDetailsArguments(
    val pathogenId: Int,
    val origin: String,
    val treatmentType: PathogenTreatmentType,
    val previewImage: String?,
    val crop: Crop?,
) : Parcelable
