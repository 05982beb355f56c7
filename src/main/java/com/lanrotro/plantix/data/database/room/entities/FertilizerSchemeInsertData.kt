/*
 * Groups one scheme row with the fertilizer, seasonal, scheduled-input and scheduled-fertilizer
 * rows that belong to it.
 */
package com.lanrotro.plantix.data.database.room.entities

/**
 * scheduledWeekAndFertilizerMap groups ScheduledFertilizerEntity lists under Int keys.
 */
data class FertilizerSchemeInsertData(
    val schemeEntity: FertilizerSchemeEntity,
    val fertilizerEntities: List<FertilizerEntity>,
    val seasonalFertilizerEntities: List<SeasonalFertilizerEntity>,
    val scheduledInputEntities: List<ScheduledInputEntity>,
    val scheduledWeekAndFertilizerMap: Map<Int, List<ScheduledFertilizerEntity>>
)
