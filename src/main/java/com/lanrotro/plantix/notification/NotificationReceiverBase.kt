/*
 * Subclasses only implement onReaction; onReceive unpacks the action and extras that
 * NotificationIntent and NotificationReactionObserver put on the intent.
 */
package com.lanrotro.plantix.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Receives the reactions sent by NotificationIntent and hands them to onReaction.
 */
abstract class NotificationReceiverBase @JvmOverloads constructor(
    val identifier: String? = null
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing action or identifier returns quietly, but an action that is no
        // NotificationUserReaction name makes valueOf throw.
        val reaction = NotificationUserReaction.valueOf(intent.action ?: return)
        val identifier = intent.getStringExtra(NotificationIntent.EXTRA_IDENTIFIER) ?: return
        onReaction(reaction, identifier, intent.getBundleExtra(NotificationIntent.EXTRA_BASE_EXTRAS))
    }

    abstract fun onReaction(reaction: NotificationUserReaction, identifier: String, baseExtras: Bundle?)
}
