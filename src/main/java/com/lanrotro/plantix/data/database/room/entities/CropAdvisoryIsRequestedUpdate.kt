package com.lanrotro.plantix.data.database.room.entities

import com.lanrotro.plantix.domain.crop.Crop

/**
 * Update payload keyed by crop: whether the user asked for an advisory of it.
 */
data class CropAdvisoryIsRequestedUpdate(
    val crop: Crop,
    val isRequested: Boolean,
)
