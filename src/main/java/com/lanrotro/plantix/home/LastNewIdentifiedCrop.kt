/*
 * Pairs a Crop with a flag for whether it can be chosen as the focus crop.
 */
package com.lanrotro.plantix.home

import com.lanrotro.plantix.domain.crop.Crop

internal data class LastNewIdentifiedCrop(
    val crop: Crop,
    val isCropSelectableAsFocusCrop: Boolean
)
