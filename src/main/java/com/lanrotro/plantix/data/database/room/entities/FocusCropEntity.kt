package com.lanrotro.plantix.data.database.room.entities

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.focus_crop.FocusCrop

/**
 * Wraps a Crop as a FocusCrop and adds whether it is selected.
 */
data class FocusCropEntity (
    override val crop: Crop,
    val isSelected: Boolean
) : FocusCrop
