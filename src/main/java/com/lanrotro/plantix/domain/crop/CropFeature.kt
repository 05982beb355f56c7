package com.lanrotro.plantix.domain.crop

/**
 * Features with their own crop selection, and the crops each supports (in the order offered).
 */
enum class CropFeature {
    ADVISORY,
    FERTILIZER_CALCULATOR,
    FIELDS;

    val supportedCrops: List<Crop>
        get() = when (this) {
            ADVISORY -> Crop.entries.filter { it in SupportedAdvisoryCrops }
            FERTILIZER_CALCULATOR, FIELDS -> Crop.entries
        }
}
