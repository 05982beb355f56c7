/*
 * Room table of fertilizers, keyed by their string id.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * fertilizer_id is the primary key, so each fertilizer id has at most one row.
 */
@Entity(tableName = "fertilizer_data")
data class FertilizerEntity(
    @PrimaryKey
    @ColumnInfo(name = "fertilizer_id")
    val fertilizerId: String,
    @ColumnInfo(name = "name")
    val name: String,
)
