package com.lanrotro.plantix.crop_ui

import android.os.Parcelable
import com.lanrotro.plantix.domain.crop.Crop
import kotlinx.parcelize.Parcelize

/**
 * One selectable crop with the name it is shown and searched under and an optional second line.
 */
@Parcelize
data class CropSectionItem(
    val crop: Crop,
    val title: String,
    val description: String? = null,
) : Parcelable
