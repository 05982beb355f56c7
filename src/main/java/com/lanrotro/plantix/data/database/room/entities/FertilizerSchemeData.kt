/*
 * Room result type, not a table, that loads one scheme row together with its related child rows
 * and exposes them through FertilizationScheme.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Relation
import com.lanrotro.plantix.domain.fertilizer.FertilizationScheme

data class FertilizerSchemeData (
    @ColumnInfo(name = "application_stage_id")
    override val id: Int,
    @ColumnInfo(name = "selected")
    val isSelected: Boolean,
    @ColumnInfo(name = "unit")
    val fertilizerWeightUnit: String,
    @Relation(parentColumn = "application_stage_id", entityColumn = "scheme_id", entity = ScheduledInputEntity::class)
    override val scheduledInput: List<ScheduleInputData>,
    @Relation(parentColumn = "application_stage_id", entityColumn = "scheme_id", entity = SeasonalFertilizerNameView::class)
    override val seasonalInput: List<SeasonalInputData>,
) : FertilizationScheme
