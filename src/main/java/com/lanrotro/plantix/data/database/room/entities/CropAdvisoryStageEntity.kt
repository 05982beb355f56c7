/*
 * Room row for the crop_advisory_stage table, and also the domain CropAdvisoryStage. The foreign
 * key on crop ties each stage to its crop_advisory row and removes it when that row is deleted.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryStage

/**
 * One stage of a crop's advisory; each stage name occurs once per crop.
 */
@Entity(
    tableName = "crop_advisory_stage",
    indices = [Index(value = ["crop", "name"], unique = true)],
    foreignKeys = [ForeignKey(
        entity = CropAdvisoryEntity::class,
        parentColumns = ["crop"],
        childColumns = ["crop"],
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * durationInDays is stored in the column named duration. id defaults to 0, so Room generates it;
 * getAdvisoryStages sorts by that id.
 */
data class CropAdvisoryStageEntity(
    @ColumnInfo(name = "crop")
    val crop: Crop,
    @ColumnInfo(name = "duration")
    override val durationInDays: Int,
    @ColumnInfo(name = "name")
    override val name: String,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0,
) : CropAdvisoryStage
