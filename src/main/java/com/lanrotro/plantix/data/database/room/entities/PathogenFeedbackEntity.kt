package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The primary key and the unique index both allow only one row per pathogen id (column diagnosisId).
 */
@Entity(
    tableName = "pathogen_feedback",
    indices = [
        Index(
            value = ["diagnosisId"],
            unique = true
        )
    ]
)
data class PathogenFeedbackEntity(
    @PrimaryKey
    @ColumnInfo(name = "diagnosisId")
    val pathogenId: Int
)
