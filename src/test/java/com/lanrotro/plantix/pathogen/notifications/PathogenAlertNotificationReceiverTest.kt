/*
 * Tests PathogenAlertNotificationReceiver's reactions, with its analyticsService replaced by a
 * dynamic proxy that records each call as the method name followed by its argument list.
 */
package com.lanrotro.plantix.pathogen.notifications

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.notification.NotificationUserReaction
import com.lanrotro.plantix.tracking.AnalyticsService
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PathogenAlertNotificationReceiverTest {

    private val tracked = mutableListOf<String>()
    private val receiver = PathogenAlertNotificationReceiver().apply {
        // Each call on the proxy appends an entry such as onPathogenAlertOpenNotification[TOMATO,
        // 7] and returns null; a call without arguments gets an empty list.
        analyticsService = Proxy.newProxyInstance(
            AnalyticsService::class.java.classLoader, arrayOf(AnalyticsService::class.java)
        ) { _, method, args -> tracked.add(method.name + args.orEmpty().toList()); null } as AnalyticsService
    }

    @Test
    fun onlyClicksAreTrackedAndAnAlertWithoutAValidPathogenIsRejected() {
        val extras = PathogenAlertNotificationReceiver.buildExtras(7, Crop.TOMATO)
        // Only the two clicks below reach the tracker: the dismiss adds nothing, and the group
        // click with null extras records an empty argument list.
        receiver.onReaction(NotificationUserReaction.DISMISS, "pathogen_alert_notification", extras)
        receiver.onReaction(NotificationUserReaction.CLICK, "pathogen_alert_notification", extras)
        receiver.onReaction(NotificationUserReaction.CLICK, "pathogen_alert_group_notification", null)
        assertEquals(
            listOf("onPathogenAlertOpenNotification[TOMATO, 7]", "onPathogenAlertOpenGroupNotification[]"),
            tracked
        )

        // Extras built with pathogen id 0 make a click throw IllegalStateException.
        val noPathogen = PathogenAlertNotificationReceiver.buildExtras(0, Crop.TOMATO)
        assertThrows(IllegalStateException::class.java) {
            receiver.onReaction(NotificationUserReaction.CLICK, "pathogen_alert_notification", noPathogen)
        }
    }
}
