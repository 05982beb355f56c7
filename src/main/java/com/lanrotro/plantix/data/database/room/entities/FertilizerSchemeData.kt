package com.lanrotro.plantix.data.database.room.entities

import com.lanrotro.plantix.domain.fertilizer.FertilizationScheme

/**
 * isSelected and fertilizerWeightUnit are extra fields, not part of the FertilizationScheme
 * interface.
 */
data class FertilizerSchemeData (
    override val id: Int,
    val isSelected: Boolean,
    val fertilizerWeightUnit: String,
    override val scheduledInput: List<ScheduleInputData>,
    override val seasonalInput: List<SeasonalInputData>,
) : FertilizationScheme
