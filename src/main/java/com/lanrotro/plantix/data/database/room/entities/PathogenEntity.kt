/*
 * Defines the Room row for table pathogen. There is one row per pathogenId, holding display names,
 * an image name, the class, crop and stage lists, treatment texts and a sync timestamp.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "pathogen",
)
/**
 * cropStages and syncedAt have no defaults, so every row must be built with stage values and a
 * timestamp.
 */
data class PathogenEntity(
    @PrimaryKey
    val pathogenId: Int,
    val name: String,
    val nameEn: String? = null,
    val defaultImageName: String,
    val scientificName: String? = null,
    val pathogenClass: String,
    val isTranslated: Boolean = false,
    val cropIds: List<String> = listOf(),
    val bulletPoints: List<String> = listOf(),
    val symptoms: String? = null,
    val trigger: String? = null,
    val preventiveMeasures: List<String> = listOf(),
    val chemicalTreatment: String? = null,
    val alternativeTreatment: String? = null,
    val cropStages: List<String>,
    val syncedAt: Long
)
