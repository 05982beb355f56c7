package com.lanrotro.plantix.domain.crop_advisory

import java.util.Date

/**
 * When an event lies in the user's crop time line: its week, that week's dates and whether it is missed.
 */
data class CropAdvisoryEventDateDetails(
    val weekNumber: Int,
    val isCurrentWeek: Boolean,
    val isMissed: Boolean,
    val stage: CropStage?,
    val startDate: Date,
    val endDate: Date,
)
