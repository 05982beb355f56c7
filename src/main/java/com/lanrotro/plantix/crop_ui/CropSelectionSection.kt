package com.lanrotro.plantix.crop_ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A titled group of crops in the crop selection dialog; a null title shows no heading.
 */
@Parcelize
data class CropSelectionSection(
    val title: String? = null,
    val description: String? = null,
    val items: List<CropSectionItem>,
) : Parcelable
