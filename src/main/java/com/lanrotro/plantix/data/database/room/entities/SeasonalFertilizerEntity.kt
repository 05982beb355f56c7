/*
 * Room row for one fertilizer amount in a scheme, with no week column. scheme_id references
 * FertilizerSchemeEntity's application_stage_id, and both scheme_id and fertilizer_id are indexed.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "seasonal_fertilizer_data",
    indices = [
        Index(value = ["scheme_id"]),
        Index(value = ["fertilizer_id"]),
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
 * fertilizer_id has an index but no foreign key, so any string is stored. schemeId is a var, and
 * an id of 0 lets Room generate the key.
 */
data class SeasonalFertilizerEntity(
    @ColumnInfo(name = "scheme_id")
    var schemeId: Int = 0,
    @ColumnInfo(name = "fertilizer_id")
    val fertilizerId: String,
    @ColumnInfo(name = "amount")
    val amount: Double,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0,
)
