/*
 * Stores one candidate pathogen of a diagnosis image, with its order, optical match image URLs and
 * match flag, and exposes it as a DiagnosisPathogen.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.lanrotro.plantix.domain.diagnosis.DiagnosisPathogen

/**
 * Deleting a diagnosis_image row deletes its rows here, and an insert with an unknown image_id
 * fails; the image_id index avoids full scans when checking this.
 */
@Entity(
    tableName = "diagnosis_pathogen",
    foreignKeys = [ForeignKey(
        entity = DiagnosisImageEntity::class,
        parentColumns = ["image_id"],
        childColumns = ["image_id"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("image_id")]
)
/**
 * With autoGenerate, an id of 0 counts as unset, so SQLite assigns a new one on insert.
 */
data class DiagnosisPathogenEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "image_id") val imageId: String,
    @ColumnInfo(name = "pathogen_id") override val pathogenId: Int,
    @ColumnInfo(name = "order") var order: Int,
    @ColumnInfo(name = "optical_matching_image_urls") override val opticalMatchingImageUrls: List<String>,
    @ColumnInfo(name = "is_matching") override val isMatching: Boolean,
) : DiagnosisPathogen
