package com.lanrotro.plantix.core

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The state of the app's notification channels as the user set them in the system settings.
 */
class NotificationChannels @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * False when the app's notifications are off or the user turned the channel off. Without
     * channels (below Android 8.0) only the app's switch counts.
     */
    fun isChannelEnabled(channelId: String): Boolean {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return false
        val channel = manager.getNotificationChannelCompat(channelId) ?: return true
        return channel.importance != NotificationManagerCompat.IMPORTANCE_NONE
    }

    fun getCommunityChannelNameFromEventIds(eventId: Int, subEventId: Int): String =
        "comm_notification_${eventId}_$subEventId"
}
