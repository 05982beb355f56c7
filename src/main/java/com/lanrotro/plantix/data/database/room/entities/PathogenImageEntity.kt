/*
 * Stores image names per pathogen and crop in table pathogen_image, linked to pathogen rows by a
 * foreign key. Because both actions are CASCADE, changing or deleting a pathogenId in pathogen
 * also updates or removes its image rows.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.lanrotro.plantix.domain.pathogens.PathogenImage

/**
 * imageForIndex covers pathogen_id then crop_id. It is non-unique, so several rows may share one
 * pathogen and crop pair.
 */
@Entity(
    tableName = "pathogen_image",
    indices = [
        Index(
            name = "imageForIndex",
            value = [
                "pathogen_id",
                "crop_id"
            ],
            unique = false
        )
    ],
    foreignKeys = [
        ForeignKey(
            entity = PathogenEntity::class,
            parentColumns = ["pathogenId"],
            childColumns = ["pathogen_id"],
            onUpdate = ForeignKey.CASCADE,
            onDelete = ForeignKey.CASCADE,
        ),
    ]
)
/**
 * id alone is the key, apart from the pathogen and crop pair.
 */
data class PathogenImageEntity(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "pathogen_id")
    val pathogenId: Int,
    @ColumnInfo(name = "crop_id")
    override val cropId: String,
    override val imageNames: List<String>
) : PathogenImage
