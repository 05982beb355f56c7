package com.lanrotro.plantix.domain

import com.lanrotro.plantix.domain.crop.Crop

object SupportedAdvisoryCrops {
    // Supported crops, keyed by the crop's ordinal.
    fun contains(crop: Crop): Boolean {
        // Matched by ordinal, so reordering Crop constants changes the result.
        return when (crop.ordinal) {
            6, 12, 14, 15, 16, 18, 21, 27, 29, 33, 35, 39, 42, 44, 45, 47, 48, 50, 55 -> true
            else -> false
        }
    }
}
