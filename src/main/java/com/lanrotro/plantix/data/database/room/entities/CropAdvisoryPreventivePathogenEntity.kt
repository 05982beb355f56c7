package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import com.lanrotro.plantix.domain.crop.Crop

/**
 * Links one event to one pathogen and repeats the pathogen name and image URL on every row.
 */
data class CropAdvisoryPreventivePathogenEntity(
    @ColumnInfo(name = "eventId")
    val eventId: Int,
    @ColumnInfo(name = "pathogenId")
    val pathogenId: Int,
    @ColumnInfo(name = "crop", index = true)
    val crop: Crop,
    @ColumnInfo(name = "pathogenName")
    val pathogenName: String,
    @ColumnInfo(name = "pathogenImageUrl")
    val pathogenImageUrl: String,
)
