/*
 * Room row for one week of a fertilizer scheme. scheme_id references FertilizerSchemeEntity's
 * application_stage_id, and ScheduledFertilizerEntity rows point back here through input_id.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "scheduled_input_data",
    indices = [
        Index(value = ["scheme_id"]),
    ],
    foreignKeys = [
        ForeignKey(
            entity = FertilizerSchemeEntity::class,
            parentColumns = ["application_stage_id"],
            childColumns = ["scheme_id"],
        ),
    ],
)
/**
 * An id of 0 makes Room assign a fresh key on insert. schemeId and week are vars that default to
 * 0.
 */
data class ScheduledInputEntity(
    @ColumnInfo(name = "scheme_id")
    var schemeId: Int = 0,
    @ColumnInfo(name = "week")
    var week: Int = 0,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0,
)
