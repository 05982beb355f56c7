/*
 * Room projection of a seasonal fertilizer's id, amount and name for Fertilizer. It reads the
 * columns fertilizer_id, amount and name.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import com.lanrotro.plantix.domain.fertilizer.Fertilizer

data class SeasonalInputData(
    @ColumnInfo("fertilizer_id")
    override val fertilizerId: String,
    @ColumnInfo("amount")
    override val amount: Double,
    @ColumnInfo("name")
    override val fertilizerName: String,
) : Fertilizer
