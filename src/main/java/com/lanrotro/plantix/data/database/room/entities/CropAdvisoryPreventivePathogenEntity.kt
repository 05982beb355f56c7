/*
 * Defines the table that links advisory events to pathogens, with each pathogen's name and image
 * URL stored in the row.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import com.lanrotro.plantix.domain.crop.Crop

/**
 * The composite key allows one row per pathogen for each event and crop pair, and deleting an
 * event row removes its pathogen rows through the cascade.
 */
@Entity(
    tableName = "crop_advisory_preventive_pathogen",
    primaryKeys = ["eventId", "crop", "pathogenId"],
    foreignKeys = [ForeignKey(
        entity = CropAdvisoryEventEntity::class,
        parentColumns = ["id"],
        childColumns = ["eventId"],
        onDelete = ForeignKey.CASCADE
    )]
)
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
