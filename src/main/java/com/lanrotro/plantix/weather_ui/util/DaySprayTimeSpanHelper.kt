package com.lanrotro.plantix.weather_ui.util

import com.lanrotro.plantix.domain.weather.WeatherSprayTime
import com.lanrotro.plantix.weather_ui.DaySprayTimeSpan
import com.lanrotro.plantix.weather_ui.PartOfTheDay
import com.lanrotro.plantix.weather_ui.RestOfTheDay
import java.util.Calendar

/**
 * Today's span that keeps the recommendation of the spray time running now: it ends where the
 * recommendation changes (PartOfTheDay), or holds for the rest of the day (RestOfTheDay).
 */
object DaySprayTimeSpanHelper {

    /** Null when no spray time covers the current time. */
    fun getSprayTimeRecommendationSpanForDay(sprayTimeRecommendations: List<WeatherSprayTime>): DaySprayTimeSpan? {
        val now = System.currentTimeMillis()
        val endOfDay = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.DAY_OF_YEAR, 1)
        }.timeInMillis
        val today = sprayTimeRecommendations.sortedBy { it.startTime }
            .dropWhile { it.endTime <= now }
            .takeWhile { it.startTime < endOfDay }
        val current = today.firstOrNull()?.takeIf { it.startTime <= now } ?: return null
        val change = today.firstOrNull { it.recommendation != current.recommendation }
        return if (change != null) {
            PartOfTheDay(current.startTime, current.recommendation, change.startTime)
        } else {
            RestOfTheDay(current.startTime, current.recommendation, today.last().endTime)
        }
    }
}
