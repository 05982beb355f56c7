/*
 * Handles reactions to the daily weather notification: clicks and dismissals are only tracked,
 * while the notification's action opts the user out of daily weather notifications. Opting out
 * records the event, turns the setting off, unsubscribes from the weather topic, removes the
 * notification and shows a toast pointing to settings. Unlike the crop receiver, it matches the
 * identifier exactly and never reads the bundle.
 */
package com.lanrotro.plantix.topics.impl.receiver

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import com.lanrotro.plantix.domain.notifications.TopicMessageType
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.firebase_topic.FirebaseTopicSubscriber
import com.lanrotro.plantix.notification.NotificationUserReaction
import com.lanrotro.plantix.notification.NotificationUserReaction.ACTION
import com.lanrotro.plantix.notification.NotificationUserReaction.CLICK
import com.lanrotro.plantix.notification.NotificationUserReaction.DISMISS
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.topics.impl.notification.WeatherDailyNotification
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.notification.NotificationReceiverBase
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@AndroidEntryPoint(NotificationReceiverBase::class)
internal class WeatherDailyNotificationReceiver :
    Hilt_WeatherDailyNotificationReceiver() {

    /**
     * The application context serves both the notification manager and the toast in the ACTION
     * branch.
     */
    @Inject
    @ApplicationContext
    lateinit var context: Context

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var firebaseTopicSubscriber: FirebaseTopicSubscriber

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onReaction(
        reaction: NotificationUserReaction,
        identifier: String,
        bundle: Bundle?
    ) {
        when (identifier) {
            "weather_daily_notification" -> {
                when (reaction) {
                    CLICK -> {
                        analyticsService.onWeatherOpenNotification()
                    }

                    DISMISS -> {
                        analyticsService.onWeatherDismissNotification()
                    }

                    ACTION -> {
                        analyticsService.onWeatherOptOutNotification("notification_action")
                        // The setting is switched off and the weather topic key unsubscribed, so
                        // the opt-out lasts beyond this one notification.
                        appSettings.setWeatherDailyNotificationEnabled(false)
                        firebaseTopicSubscriber.unsubscribe(TopicMessageType.WEATHER.key)

                        // The notification is cancelled by the id that WeatherDailyNotification
                        // exposes, so the one the user acted on is removed.
                        NotificationManagerCompat.from(context).cancel(WeatherDailyNotification.WEATHER_NOTIFICATION_ID)
                        Toast.makeText(
                            context,
                            R.string.info_notification_enable_in_settings,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            else -> {
                // Any identifier other than weather_daily_notification means the reaction reached
                // the wrong receiver, so it throws.
                throw IllegalArgumentException("Received notification reaction for wrong receiver: $identifier")
            }
        }
    }
}
