package com.lanrotro.plantix.crop_ui

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * A hint with an icon, shown above the crops.
 */
@Parcelize
data class HintBox(@DrawableRes val iconRes: Int, val text: String) : Parcelable
