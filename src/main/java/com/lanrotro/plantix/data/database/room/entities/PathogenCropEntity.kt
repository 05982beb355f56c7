/*
 * Link table between crops and pathogens, holding each crop's image and relevance for one
 * pathogen.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key allows one row per crop-pathogen pair, and the cropId index serves lookups by
 * crop.
 */
@Entity(
    tableName = "pathogen_crops",
    primaryKeys = ["cropId", "pathogenId"],
    indices = [Index("cropId")]
)
data class PathogenCropEntity(
    @ColumnInfo("cropId")
    val cropId: String,
    @ColumnInfo("pathogenId")
    val pathogenId: Int,
    @ColumnInfo("defaultImage")
    val defaultImage: String,
    @ColumnInfo("relevance")
    val relevance: Int,
    @ColumnInfo("syncAt")
    val syncedAt : Long,
)
