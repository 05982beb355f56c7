/*
 * Declares three read-only Room views. SQLite recomputes each one from its base tables whenever it
 * is queried. The two name views join fertilizer amounts to fertilizer_data to attach each
 * fertilizer's name.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.DatabaseView

/** A scheme by its id, as FertilizerDao.getScheme reads it. */
@DatabaseView(
    viewName = "fertilizer_scheme",
    value = "SELECT application_stage_id, selected, unit, application_stage_id AS scheme_id FROM fertilizer"
)
/**
 * Reads the same application_stage_id column twice, once as id and once aliased as scheme_id, so
 * id and schemeId always hold the same value. Every fertilizer row gives one view row.
 */
data class FertilizerSchemeView(
    @ColumnInfo(name = "application_stage_id") val id: Int,
    @ColumnInfo(name = "selected") val selected: Boolean,
    @ColumnInfo(name = "unit") val unit: String,
    @ColumnInfo(name = "scheme_id") val schemeId: Int,
)

/** The fertilizers of a scheduled input with their names. */
@DatabaseView(
    viewName = "scheduled_fertilizer_name",
    value = "SELECT s.input_id, s.fertilizer_id, s.amount, f.name FROM scheduled_fertilizer_data s " +
        "INNER JOIN fertilizer_data f ON f.fertilizer_id = s.fertilizer_id"
)
/**
 * The inner join drops scheduled rows whose fertilizer_id has no row in fertilizer_data.
 */
data class ScheduledFertilizerNameView(
    @ColumnInfo(name = "input_id") val inputId: Int,
    @ColumnInfo(name = "fertilizer_id") val fertilizerId: String,
    @ColumnInfo(name = "amount") val amount: Double,
    @ColumnInfo(name = "name") val name: String,
)

/** The season's fertilizers of a scheme with their names. */
@DatabaseView(
    viewName = "seasonal_fertilizer_name",
    value = "SELECT s.scheme_id, s.fertilizer_id, s.amount, f.name FROM seasonal_fertilizer_data s " +
        "INNER JOIN fertilizer_data f ON f.fertilizer_id = s.fertilizer_id"
)
/**
 * The inner join drops seasonal rows whose fertilizer_id has no row in fertilizer_data.
 */
data class SeasonalFertilizerNameView(
    @ColumnInfo(name = "scheme_id") val schemeId: Int,
    @ColumnInfo(name = "fertilizer_id") val fertilizerId: String,
    @ColumnInfo(name = "amount") val amount: Double,
    @ColumnInfo(name = "name") val name: String,
)
