package com.lanrotro.plantix.core.advisory

import java.util.concurrent.TimeUnit

/**
 * Time settings of the crop advisory.
 */
object CropAdvisoryConfig {
    /** How long after the end of all stages a sowing date still counts (7 days). */
    val TIME_OFFSET_UNTIL_ADVISORY_IS_OUTDATED: Long = TimeUnit.DAYS.toMillis(7)

    /** A date ("today") a debug build may ask the advisory for; null asks for the real today. */
    val debugTodayDateString: String? = null

    fun getCurrentMilliseconds(): Long = System.currentTimeMillis()
}
