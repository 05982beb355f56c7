/*
 * A time window from startTime to endTime, rated GOOD, CAREFUL or BAD.
 */
package com.lanrotro.plantix.domain.weather

interface WeatherSprayTime {
    val startTime: Long
    val endTime: Long
    val recommendation: Recommendation

    enum class Recommendation {
        GOOD,
        CAREFUL,
        BAD,
    }
}
