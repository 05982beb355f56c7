/*
 * Pairs a crop with an advisory uid that may be null.
 */
package com.lanrotro.plantix.data.database.room.entities

import com.lanrotro.plantix.domain.crop.Crop

data class CropAdvisoryUpsert(
    val crop: Crop,
    val advisoryUid: String?,
)
