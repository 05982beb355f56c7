/*
 * Room table user_feedback whose single primary-key column stores each feedback category key at
 * most once.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity("user_feedback")
data class UserFeedbackEntity(
    @PrimaryKey
    @ColumnInfo("diagnosisKeyContributed")
    val feedbackCategoryKey: String,
)
