/*
 * Room projection of one scheduled fertilizer's id, amount and name, filled from the columns that
 * ScheduleInputData projects.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import com.lanrotro.plantix.domain.fertilizer.Fertilizer

data class ScheduledFertilizerData(
    @ColumnInfo("fertilizer_id")
    override val fertilizerId: String,
    @ColumnInfo(name = "amount")
    override val amount: Double,
    @ColumnInfo(name = "name")
    override val fertilizerName: String,
) : Fertilizer
