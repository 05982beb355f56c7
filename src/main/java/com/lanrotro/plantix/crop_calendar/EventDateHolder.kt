/*
 * Describes one calendar week: its number, crop stage, start and end dates, and current or missed
 * flags.
 */
package com.lanrotro.plantix.crop_calendar

import com.lanrotro.plantix.crop_calendar.data.CropStage
import java.util.Date

data class EventDateHolder(
    val weekNumber: Int,
    val isCurrentWeek: Boolean,
    val isMissed: Boolean,
    val cropStage: CropStage,
    val startDate: Date,
    val endDate: Date
)
