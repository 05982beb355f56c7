/*
 * Checks that an activity opened from a notification's start-activity PendingIntent reports the
 * click to the notification's receiver. The PendingIntent is built by NotificationIntent for a
 * given receiver class, identifier and extras. NotificationReactionObserver, on activity creation,
 * sends one broadcast to that receiver and strips the receiver extra from the activity's intent,
 * so a second creation sends nothing.
 */
package com.lanrotro.plantix.notification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationReactionObserverTest {

    /**
     * A no-op receiver; only its class name is needed as the broadcast target.
     */
    class Receiver : NotificationReceiverBase() {
        override fun onReaction(reaction: NotificationUserReaction, identifier: String, baseExtras: Bundle?) = Unit
    }

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun `a screen opened from a notification reports the click to the notification's receiver once`() {
        val extras = Bundle().apply { putString("crop_key", "RICE") }
        // The PendingIntent wraps an intent to start Activity, carrying the reaction, identifier,
        // receiver and extras.
        val pendingIntent = NotificationIntent(context, Receiver::class.java, "crop_event")
            .getStartActivityPendingIntent(NotificationUserReaction.CLICK, Intent(context, Activity::class.java), extras)
        // savedIntent is the intent the PendingIntent would start; the activity is built with it
        // but not created, since the observer is driven by hand.
        val activity = Robolectric.buildActivity(Activity::class.java, shadowOf(pendingIntent).savedIntent).get()
        val observer = NotificationReactionObserver(context)

        observer.onActivityCreated(activity)
        // The second call must find nothing left to report.
        observer.onActivityCreated(activity)

        val sent = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
        assertEquals(1, sent.size)
        assertEquals(Receiver::class.java.name, sent[0].component?.className)
        assertEquals(NotificationUserReaction.CLICK.name, sent[0].action)
        assertEquals("crop_event", sent[0].getStringExtra(NotificationIntent.EXTRA_IDENTIFIER))
        // The caller's extras arrive nested under EXTRA_BASE_EXTRAS.
        assertEquals("RICE", sent[0].getBundleExtra(NotificationIntent.EXTRA_BASE_EXTRAS)?.getString("crop_key"))
        // Removing the receiver extra is what keeps the report to once.
        assertFalse(activity.intent.hasExtra(NotificationIntent.EXTRA_RECEIVER))
    }
}
