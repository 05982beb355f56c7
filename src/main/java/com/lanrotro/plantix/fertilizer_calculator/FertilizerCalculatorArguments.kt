package com.lanrotro.plantix.fertilizer_calculator

import android.os.Parcelable
import com.lanrotro.plantix.domain.crop.Crop
import kotlinx.parcelize.Parcelize

/**
 * A null crop lets the calculator pick the last selected or a focus crop; a null area uses the
 * crop's stored plot size.
 */
@Parcelize
data class FertilizerCalculatorArguments(
    val crop: Crop? = null,
    val areaInHa: Double? = null,
    val origin: String,
) : Parcelable
