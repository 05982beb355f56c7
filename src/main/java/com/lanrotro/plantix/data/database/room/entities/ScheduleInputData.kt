/*
 * Room query result for one scheduled input's id and week. Its fertilizers are loaded from
 * ScheduledFertilizerNameView rows whose input_id equals this id, reading only the three projected
 * columns.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Relation
import com.lanrotro.plantix.domain.fertilizer.ScheduledInput

data class ScheduleInputData(
    @ColumnInfo(name = "id")
    val id: Int,
    @ColumnInfo(name = "week")
    override val week: Int,
    @Relation(
        parentColumn = "id",
        entityColumn = "input_id",
        entity = ScheduledFertilizerNameView::class,
        projection = ["fertilizer_id", "amount", "name"],
    )
    override val fertilizers: List<ScheduledFertilizerData>,
) : ScheduledInput
