/*
 * Tests for the boarding and crop topic notification receivers. A dynamic proxy stands in for
 * AnalyticsService and records each call as the method name followed by its argument list, so the
 * tests compare exact call strings. Each receiver must track only reactions and notification ids
 * it handles, and must throw IllegalArgumentException for the others.
 */
package com.lanrotro.plantix.topics.impl.receiver

import com.lanrotro.plantix.domain.notifications.BoardingNotificationType
import com.lanrotro.plantix.notification.NotificationUserReaction
import com.lanrotro.plantix.tracking.AnalyticsService
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TopicNotificationReceiversTest {

    /**
     * A new test instance is made for each test, so the list starts empty each time.
     */
    private val tracked = mutableListOf<String>()
    /**
     * Every interface call adds, for example, "onCropTopicOpenNotification[tomato, weeding-3]" and
     * returns null; argument-less calls add "name[]".
     */
    private val analytics = Proxy.newProxyInstance(
        AnalyticsService::class.java.classLoader, arrayOf(AnalyticsService::class.java)
    ) { _, method, args -> tracked.add(method.name + args.orEmpty().toList()); null } as AnalyticsService

    @Test
    fun boardingClicksAndDismissalsAreTrackedByTypeAndOtherReactionsAreRejected() {
        val receiver = BoardingNotificationReceiver().apply { analyticsService = analytics }
        val extras = BoardingNotificationReceiver.buildExtras(BoardingNotificationType.COMMUNITY)
        receiver.onReaction(NotificationUserReaction.CLICK, "boarding_notification_info_community", extras)
        receiver.onReaction(NotificationUserReaction.DISMISS, "boarding_notification_info_community", extras)
        // An unknown crop id on the boarding receiver is tracked nowhere, yet it does not throw.
        receiver.onReaction(NotificationUserReaction.CLICK, "crop_topic_x", extras)
        assertEquals(listOf("onBoardingTopicOpenNotification[community]", "onBoardingTopicDismissNotification[community]"), tracked)
        // Only ACTION, among the reactions tried, makes the boarding receiver throw.
        assertThrows(IllegalArgumentException::class.java) {
            receiver.onReaction(NotificationUserReaction.ACTION, "boarding_notification_info_community", extras)
        }
    }

    @Test
    fun cropClicksAreTrackedWithTheEventAndOtherIdentifiersAreRejected() {
        val receiver = CropNotificationReceiver().apply { analyticsService = analytics }
        val extras = CropNotificationReceiver.buildExtras("tomato", "weeding-3")
        receiver.onReaction(NotificationUserReaction.CLICK, "crop_topic_tomato", extras)
        // The crop and the event both come from the extras, not from the notification id.
        assertEquals(listOf("onCropTopicOpenNotification[tomato, weeding-3]"), tracked)
        assertThrows(IllegalArgumentException::class.java) {
            // The crop receiver throws for an id outside the crop topic form.
            receiver.onReaction(NotificationUserReaction.CLICK, "boarding_notification_info_community", extras)
        }
    }
}
