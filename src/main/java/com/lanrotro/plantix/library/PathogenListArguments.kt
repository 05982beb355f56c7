/*
 * Parcelable arguments for the pathogen list: a crop, one of its stages, and an origin that is
 * passed on as the list source.
 */
package com.lanrotro.plantix.library

import android.os.Parcelable
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.CropStage
import kotlinx.parcelize.Parcelize

@Parcelize
data class PathogenListArguments(
    val crop: Crop,
    val cropStage: CropStage,
    val origin: String,
) : Parcelable
