/*
 * Carries every pathogen_trends column except seen.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.pathogens.PathogenClass
import com.lanrotro.plantix.domain.pathogens.PathogenTrend

/**
 * crop maps to column cropName as in PathogenTrendEntity. There is no seen field, and that column
 * defaults to 0.
 */
data class PathogenTrendUpsert(
    val defaultImage: String,
    val eventType: PathogenTrend.EventType,
    @ColumnInfo("cropName")
    val crop: Crop,
    val pathogenId: Int,
    val pathogenName: String,
    val pathogenClass: PathogenClass,
    val createdAt: Long
)
