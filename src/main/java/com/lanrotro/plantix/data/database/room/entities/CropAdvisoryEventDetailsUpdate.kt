package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo

/**
 * The texts of an event fetched on its own, written over its row.
 */
data class CropAdvisoryEventDetailsUpdate(
    @ColumnInfo(name = "id")
    val databaseId: Int,
    val title: String,
    val description: String,
    @ColumnInfo(name = "nutshell")
    val details: String?,
    @ColumnInfo(name = "detailsSyncedAt")
    val syncedAt: Long,
)
