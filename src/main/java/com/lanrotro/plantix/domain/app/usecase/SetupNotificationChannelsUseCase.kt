package com.lanrotro.plantix.domain.app.usecase

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Creates the channels that the app's notifications are posted on.
 */
class SetupNotificationChannelsUseCase @Inject constructor(
    @ApplicationContext private val context: Context
) {
    operator fun invoke() {
        val channels = CHANNEL_IDS.map { id ->
            NotificationChannelCompat.Builder(id, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(id)
                .build()
        }
        NotificationManagerCompat.from(context).createNotificationChannelsCompat(channels)
    }

    private companion object {
        val CHANNEL_IDS = listOf(
            "general_other",
            "crop_calendar_event",
            "comm_notification_popular",
            "weather_daily",
            "dos_and_donts",
            "pathogen_alert",
            "dukaan_product_request"
        )
    }
}
