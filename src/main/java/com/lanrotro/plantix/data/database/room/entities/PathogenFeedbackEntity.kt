package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The primary key and the unique index both allow only one row per pathogen_id.
 */
@Entity(
    tableName = "pathogen_feedback",
    indices = [
        Index(
            value = ["pathogen_id"],
            unique = true
        )
    ]
)
data class PathogenFeedbackEntity(
    @PrimaryKey
    @ColumnInfo(name = "pathogen_id")
    val pathogenId: Int
)
