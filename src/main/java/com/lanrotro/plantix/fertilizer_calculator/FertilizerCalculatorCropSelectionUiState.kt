package com.lanrotro.plantix.fertilizer_calculator

import com.lanrotro.plantix.domain.crop.Crop

/**
 * The crop chip of the calculator and the crops its dialog offers; selection is enabled once the
 * crop's content has loaded.
 */
data class FertilizerCalculatorCropSelectionUiState(
    val currentCrop: Crop,
    val userSelectedFocusCrops: List<Crop>,
    val otherSelectableCrops: List<Crop>,
    val isSelectionEnabled: Boolean,
)
