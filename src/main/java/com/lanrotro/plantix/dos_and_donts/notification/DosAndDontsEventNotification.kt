/*
 * Builds and posts one Do's and Don'ts event notification per crop, with a tap target, an "open"
 * button and a dismiss hook that all carry the event id and crop key. The handler creates a
 * DosAndDontsEventNotification and calls sendNotification; user reactions come back through
 * DosAndDontsNotificationReceiver, which reads the same extras. Notifications are keyed by a
 * per-crop tag plus one fixed id, so posting and cancelling both go through getTag.
 */
package com.lanrotro.plantix.dos_and_donts.notification

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.notification.NotificationIntent
import com.lanrotro.plantix.notification.NotificationUserReaction
import com.lanrotro.plantix.res.R
import timber.log.Timber

/**
 * Holds everything needed to post the notification; icon may be null, in which case no large icon
 * is shown.
 */
internal class DosAndDontsEventNotification(
    val eventId: String,
    val title: String,
    val message: String,
    val openButtonText: String,
    val icon: Bitmap?,
    val forCrop: Crop,
    val navigationIntent: Intent,
) {

    fun sendNotification(context: Context) {
        val notification = NotificationIntent(
            context,
            receiverClass = DosAndDontsNotificationReceiver::class.java,
            identifier = "dos_and_donts_event"
        )
        val extras = DosAndDontsNotificationReceiver.buildExtras(
            eventId = eventId,
            crop = forCrop
        )
        // The tap and the open button share intent, extras and request code and differ only in the
        // reported reaction (CLICK vs ACTION).
        val clickIntent = notification.getStartActivityPendingIntent(
            onNotificationAction = NotificationUserReaction.CLICK,
            intent = navigationIntent,
            extras = extras,
            requestCode = forCrop.ordinal
        )
        val openButtonPendingIntent = notification.getStartActivityPendingIntent(
            onNotificationAction = NotificationUserReaction.ACTION,
            intent = navigationIntent,
            extras = extras,
            requestCode = forCrop.ordinal
        )
        // Dismissal starts no activity; it only reaches the receiver so the swipe-away can be
        // tracked.
        val dismissIntent = notification.getPendingIntent(
            onNotificationAction = NotificationUserReaction.DISMISS,
            extras = extras,
        )
        val notificationBuilder = NotificationCompat.Builder(context, "dos_and_donts")
        val bigTextStyle = NotificationCompat.BigTextStyle()
            .bigText(message)
            .setBigContentTitle(title)
        notificationBuilder
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(bigTextStyle)
            .setLargeIcon(icon)
            .setOngoing(false)
            .setAutoCancel(false)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_EVENT)
            .addAction(
                0,
                openButtonText,
                openButtonPendingIntent,
            )
            .setContentIntent(clickIntent)
            .setDeleteIntent(dismissIntent)

        // Tag and id together identify the notification, so a new event for the same crop replaces
        // that crop's previous one while other crops stay untouched.
        val notificationTag = getTag(forCrop.key)
        NotificationManagerCompat.from(context).notify(
            notificationTag,
            1010000,
            notificationBuilder.build()
        )
    }

    companion object {

        fun cancel(context: Context, cropKey: String) {
            // Unknown keys are logged as an error instead of thrown, so a bad key from the
            // receiver cannot crash the app.
            if (Crop.contains(cropKey)) {
                NotificationManagerCompat.from(context).cancel(getTag(cropKey), 1010000)
            } else {
                Timber.e(
                    IllegalArgumentException(
                        "Can not cancel ${DosAndDontsEventNotification::class.java.simpleName} for unsupported crop key: $cropKey"
                    )
                )
            }
        }

        // One notification tag per crop, so each crop's notification is replaced or cancelled on its own.
        fun getTag(cropKey: String): String {
            // For example, crop key "rice" gives the tag "dos_and_donts_notification_rice".
            return "dos_and_donts_notification_$cropKey"
        }
    }
}
