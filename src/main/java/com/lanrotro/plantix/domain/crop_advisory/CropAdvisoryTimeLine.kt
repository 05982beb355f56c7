package com.lanrotro.plantix.domain.crop_advisory

import java.util.Date

/**
 * A crop's advisory time line: its stages cut into weeks, placed in time by the sowing date. Days
 * count from the start of the first stage.
 */
interface CropAdvisoryTimeLine {
    /** The week of today; null before or after the time line, or without a sowing date. */
    val currentWeek: AdvisoryWeek?

    fun hasSowingDate(): Boolean

    /** An event is missed once more than five days have passed since [endDay]. */
    fun isMissedEvent(endDay: Int): Boolean

    fun findWeekContainsDay(day: Int): AdvisoryWeek?

    fun getStageContainsDay(day: Int): CropStage?

    fun getDateOfDay(day: Int): Date
}
