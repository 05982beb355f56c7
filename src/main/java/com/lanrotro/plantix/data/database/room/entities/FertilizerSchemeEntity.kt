package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Only unit and cropKey must be given; id defaults to 0, selected to false. The table and column
 * names are those FertilizerDao's queries read: a crop's schemes are the rows whose scheme_id is the
 * crop key, the scheme's own id is application_stage_id.
 */
@Entity(tableName = "fertilizer", indices = [Index(value = ["scheme_id"])])
data class FertilizerSchemeEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "application_stage_id")
    val id: Int = 0,
    @ColumnInfo(name = "selected")
    val selected: Boolean = false,
    @ColumnInfo(name = "unit")
    val unit: String,
    @ColumnInfo(name = "scheme_id")
    val cropKey: String,
)
