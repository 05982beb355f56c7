package com.lanrotro.plantix.notification

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Builds the pending intents of one notification. Reactions that open no screen go straight to the
 * receiver; a click that opens a screen carries the receiver in its extras, and
 * NotificationReactionObserver forwards it when that screen is created.
 */
class NotificationIntent(
    private val context: Context,
    private val receiverClass: Class<out BroadcastReceiver>,
    private val identifier: String
) {

    fun getPendingIntent(onNotificationAction: NotificationUserReaction, extras: Bundle? = null): PendingIntent {
        val intent = Intent(context, receiverClass)
            .setAction(onNotificationAction.name)
            .putExtra(EXTRA_IDENTIFIER, identifier)
            .putExtra(EXTRA_BASE_EXTRAS, extras)
        return PendingIntent.getBroadcast(
            context,
            (identifier + onNotificationAction.name).hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun getStartActivityPendingIntent(
        onNotificationAction: NotificationUserReaction,
        intent: Intent,
        extras: Bundle? = null,
        requestCode: Int = 0
    ): PendingIntent {
        intent.putExtra(EXTRA_REACTION, onNotificationAction.name)
            .putExtra(EXTRA_RECEIVER, receiverClass.name)
            .putExtra(EXTRA_IDENTIFIER, identifier)
            .putExtra(EXTRA_BASE_EXTRAS, extras)
        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        const val EXTRA_REACTION = "notification_reaction"
        const val EXTRA_RECEIVER = "notification_reaction_receiver"
        const val EXTRA_IDENTIFIER = "notification_identifier"
        const val EXTRA_BASE_EXTRAS = "notification_base_extras"
    }
}
