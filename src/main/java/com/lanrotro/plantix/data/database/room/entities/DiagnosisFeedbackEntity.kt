/*
 * Keeps one row per image ID. SQL must use the column name diagnosisKeyContributed, since only the
 * property is named imageId.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "diagnosis_feedback")
data class DiagnosisFeedbackEntity(
    /**
     * Primary key of image ID.
     */
    @ColumnInfo(name = "diagnosisKeyContributed")
    @PrimaryKey
    val imageId: String,
)
