package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanrotro.plantix.domain.crop.Crop
import java.util.Date

/**
 * The advisory of one crop: its uid on the server (null: none for the user's place), the sowing
 * date the user set and whether the user asked for an advisory where none exists yet.
 */
@Entity(tableName = "crop_advisory")
data class CropAdvisoryEntity(
    @PrimaryKey
    @ColumnInfo(name = "crop")
    val crop: Crop,
    @ColumnInfo(name = "advisoryUid")
    val advisoryUid: String?,
    @ColumnInfo(name = "sowingDate")
    val sowingDate: Date?,
    @ColumnInfo(name = "isRequested", defaultValue = "0")
    val isRequested: Boolean,
)
