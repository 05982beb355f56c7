package com.lanrotro.plantix.data.database.room.entities

import com.lanrotro.plantix.domain.crop.Crop
import java.util.Date

/**
 * Update payload keyed by crop. sowingDate is nullable, so null is a valid value.
 */
data class CropAdvisorySowingUpdate(
    val crop: Crop,
    val sowingDate: Date?
)
