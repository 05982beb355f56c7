/*
 * Callers get Intents to start themselves, for the weather, the home screen for a boarding
 * notification type, or one crop event.
 */
package com.lanrotro.plantix.navigation

import android.content.Context
import android.content.Intent
import com.lanrotro.plantix.domain.notifications.BoardingNotificationType

interface TopicsNavigation {
    fun getNavIntentToWeather(context: Context): Intent
    fun getNavIntentToHomeForBoarding(context: Context, type: BoardingNotificationType): Intent
    fun getNavIntentToCropEventDetails(context: Context, cropKey: String, eventIdentifier: String): Intent
}
