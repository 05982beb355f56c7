/*
 * Room row for one fertilizer amount inside a scheduled input. input_id must match an existing
 * scheduled_input_data id.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = "scheduled_fertilizer_data",
    foreignKeys = [
        ForeignKey(
            entity = ScheduledInputEntity::class,
            parentColumns = ["id"],
            childColumns = ["input_id"],
        ),
    ],
)
/**
 * inputId is a var, so it can be set after construction, for example once the parent's generated
 * id is known. With id 0, Room generates the key.
 */
data class ScheduledFertilizerEntity(
    @ColumnInfo(name = "input_id", index = true)
    var inputId: Int = 0,
    @ColumnInfo(name = "fertilizer_id", index = true)
    val fertilizerId: String,
    @ColumnInfo(name = "amount")
    val amount: Double,
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
)
