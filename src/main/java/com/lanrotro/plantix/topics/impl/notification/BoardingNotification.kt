/*
 * Builds and posts the boarding notification for one BoardingNotificationType, showing the given
 * title and text in both collapsed and expanded form. A tap starts the activity intent that
 * TopicsNavigation supplies for that type. Both the tap and the swipe-away go through
 * BoardingNotificationReceiver, with extras naming the type and an identifier derived from the
 * type key. All boarding notifications share one notification ID, so posting a new one replaces
 * any boarding notification still on screen.
 */
package com.lanrotro.plantix.topics.impl.notification

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lanrotro.plantix.domain.notifications.BoardingNotificationType
import com.lanrotro.plantix.navigation.TopicsNavigation
import com.lanrotro.plantix.notification.NotificationIntent
import com.lanrotro.plantix.notification.NotificationUserReaction
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.topics.impl.receiver.BoardingNotificationReceiver

class BoardingNotification(
    private val title: String,
    private val text: String,
    private val type: BoardingNotificationType,
    private val topicsNavigation: TopicsNavigation,
) {
    fun send(context: Context) {
        // Posted on the "general_other" channel; on Android 8 and later that channel must already
        // exist or the notification is not displayed.
        val notificationBuilder = NotificationCompat.Builder(context.applicationContext, "general_other")
        val bigTextStyle = NotificationCompat.BigTextStyle()
            .setBigContentTitle(title)
            .bigText(text)
        notificationBuilder.setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(bigTextStyle)
            .setOngoing(false)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setDefaults(NotificationCompat.DEFAULT_ALL)

        val notificationIntent = NotificationIntent(
            context,
            BoardingNotificationReceiver::class.java,
            buildIdentifier()
        )
        val notificationExtras = BoardingNotificationReceiver.buildExtras(type)
        val nextNavIntentToHomeForBoarding = topicsNavigation.getNavIntentToHomeForBoarding(context, type)
        // The request code is the type's ordinal, so the click intents of different boarding types
        // carry different codes.
        val clickIntent = notificationIntent.getStartActivityPendingIntent(
            onNotificationAction = NotificationUserReaction.CLICK,
            intent = nextNavIntentToHomeForBoarding,
            extras = notificationExtras,
            requestCode = type.ordinal,
        )
        val dismissIntent = notificationIntent.getPendingIntent(
            onNotificationAction = NotificationUserReaction.DISMISS,
            extras = notificationExtras,
        )
        notificationBuilder
            .setContentIntent(clickIntent)
            .setDeleteIntent(dismissIntent)

        // The fixed ID means this replaces any boarding notification still showing, whatever its
        // type.
        NotificationManagerCompat.from(context.applicationContext)
            .notify(BOARDING_NOTIFICATION_ID, notificationBuilder.build())
    }

    private fun buildIdentifier(): String {
        // For example, a type key "intro" gives "boarding_notification_info__intro", with a double
        // underscore between the parts.
        return "${BOARDING_NOTIFICATION_IDENTIFIER}__${type.key}"
    }

    companion object {
        private const val BOARDING_NOTIFICATION_IDENTIFIER = "boarding_notification_info"
        private const val BOARDING_NOTIFICATION_ID = 1_000_001
    }
}
