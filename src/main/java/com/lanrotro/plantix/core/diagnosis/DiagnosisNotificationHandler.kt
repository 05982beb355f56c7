/*
 * Posts the notification for a finished diagnosis. On Android 8.0 and later it first registers the
 * channel. Only whether the value is InvalidImageNotification matters: every other type gets the
 * valid title and message.
 */
package com.lanrotro.plantix.core.diagnosis

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lanrotro.plantix.res.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Tells the user that a diagnosis finished while the camera was closed; a tap opens the app.
 */
class DiagnosisNotificationHandler @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    fun sendNotification(notification: DiagnosisNotification) {
        val manager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists keeps the user's settings for it, so this
            // runs on every send. The channel id also serves as its visible name.
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val isValid = notification !is InvalidImageNotification
        val title = if (isValid) R.string.notification_diagnosis_upload_valid_title else R.string.notification_diagnosis_upload_invalid_title
        val message = if (isValid) R.string.notification_diagnosis_upload_valid_message else R.string.notification_diagnosis_upload_invalid_message
        // This can be null. The notification is then posted without a tap action.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(context.getString(title))
            .setContentText(context.getString(message))
            .setAutoCancel(true)
        if (launchIntent != null) {
            // Request code 0 with FLAG_IMMUTABLE. Android 12 and later require a mutability flag
            // on every PendingIntent.
            builder.setContentIntent(
                PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE)
            )
        }
        // The id is fixed, so each new diagnosis notification replaces the previous one instead of
        // stacking.
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    private companion object {
        const val CHANNEL_ID = "diagnosis"
        const val NOTIFICATION_ID = 4711
    }
}
