package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.pathogens.PathogenClass
import com.lanrotro.plantix.domain.pathogens.PathogenTrend

/**
 * The key is crop, pathogenId and eventType, so each pathogen keeps one row per crop and event
 * type. createdIndex is non-unique, so equal timestamps are allowed.
 */
@Entity(
    tableName = "pathogen_trends",
    primaryKeys = [
        "cropName",
        "pathogenId",
        "eventType"
    ],
    indices = [
        Index(
            name = "createdIndex",
            value = [
                "createdAt"
            ],
            unique = false,
        )
    ]
)
data class PathogenTrendEntity(
    override val defaultImage: String,
    override val eventType: PathogenTrend.EventType,
    @ColumnInfo("cropName")
    override val crop: Crop,
    override val pathogenId: Int,
    override val pathogenName: String,
    override val pathogenClass: PathogenClass,
    val createdAt: Long,
    @ColumnInfo("seen", defaultValue = "0")
    override val isSeen: Boolean
) : PathogenTrend
