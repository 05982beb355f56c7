package com.lanrotro.plantix.data.database.room.entities

import androidx.room.Entity
import androidx.room.Index
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.pathogens.PathogenClass
import com.lanrotro.plantix.domain.pathogens.PathogenTrend

/**
 * The key is pathogenId plus eventType, so each pathogen keeps at most one row per event type,
 * whatever the crop. createdIndex is non-unique, so equal timestamps are allowed.
 */
@Entity(
    tableName = "pathogen_trend",
    primaryKeys = [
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
    override val crop: Crop,
    override val pathogenId: Int,
    override val pathogenName: String,
    override val pathogenClass: PathogenClass,
    val createdAt: Long,
    override val isSeen: Boolean
) : PathogenTrend
