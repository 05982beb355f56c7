package com.lanrotro.plantix.crop_ui

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * What the crop selection dialog shows: the crop sections, an optional hint above them, the search
 * field, the "no crop" option and the cancel button's text (-1 keeps the layout's text).
 */
@Parcelize
data class CropSelectionArguments(
    val sections: List<CropSelectionSection>,
    val topHint: HintBox? = null,
    val isSearchEnabled: Boolean = false,
    val showNoCropOption: Boolean = false,
    @StringRes val cancelButtonText: Int = -1,
) : Parcelable
