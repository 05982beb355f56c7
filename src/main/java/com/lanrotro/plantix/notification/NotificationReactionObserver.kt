package com.lanrotro.plantix.notification

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Forwards a notification click to the notification's receiver once the screen it opened is
 * created. The extras are removed afterwards, so a recreated screen does not report it again.
 */
class NotificationReactionObserver(private val context: Context) {

    fun onActivityCreated(activity: Activity) {
        val intent = activity.intent ?: return
        val receiver = intent.getStringExtra(NotificationIntent.EXTRA_RECEIVER) ?: return
        // Only the notification receivers get the click, whoever set the extras.
        val receiverClass = runCatching { Class.forName(receiver) }.getOrNull()
        if (receiverClass == null || !NotificationReceiverBase::class.java.isAssignableFrom(receiverClass)) return
        val reaction = Intent()
            .setClassName(context, receiver)
            .setAction(intent.getStringExtra(NotificationIntent.EXTRA_REACTION))
            .putExtra(NotificationIntent.EXTRA_IDENTIFIER, intent.getStringExtra(NotificationIntent.EXTRA_IDENTIFIER))
            .putExtra(NotificationIntent.EXTRA_BASE_EXTRAS, intent.getBundleExtra(NotificationIntent.EXTRA_BASE_EXTRAS))
        context.sendBroadcast(reaction)
        intent.removeExtra(NotificationIntent.EXTRA_RECEIVER)
        intent.removeExtra(NotificationIntent.EXTRA_REACTION)
        intent.removeExtra(NotificationIntent.EXTRA_IDENTIFIER)
        intent.removeExtra(NotificationIntent.EXTRA_BASE_EXTRAS)
    }
}
