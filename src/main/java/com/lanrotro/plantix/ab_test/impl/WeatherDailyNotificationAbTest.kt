package com.lanrotro.plantix.ab_test.impl

import android.content.Context
import com.lanrotro.plantix.ab_test.AbTest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Whether the user gets the daily weather notification (and its setting).
 */
class WeatherDailyNotificationAbTest @Inject constructor(
    @ApplicationContext context: Context,
) : AbTest(context, "weather_daily_notification", listOf("control", "weather_notification")) {
    fun isNotificationEnabled(): Boolean = variant == "weather_notification"
}
