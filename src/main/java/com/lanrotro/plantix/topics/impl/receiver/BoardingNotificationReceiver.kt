/*
 * Turns clicks and dismissals on boarding notifications into analytics events. buildExtras stores
 * a boarding type key in a Bundle when the notification is built. onReaction later reads that same
 * key back from the bundle it is handed, resolves it through BoardingNotificationType.fromKey and
 * reports the type's key to AnalyticsService.
 */
package com.lanrotro.plantix.topics.impl.receiver

import android.os.Bundle
import com.lanrotro.plantix.domain.notifications.BoardingNotificationType
import com.lanrotro.plantix.notification.NotificationUserReaction
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.notification.NotificationReceiverBase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(NotificationReceiverBase::class)
internal class BoardingNotificationReceiver : Hilt_BoardingNotificationReceiver() {

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onReaction(
        reaction: NotificationUserReaction,
        identifier: String,
        bundle: Bundle?
    ) {
        when {
            // Only identifiers with this prefix are handled; any other identifier matches no
            // branch and is ignored without error, unlike the crop and weather receivers, which
            // throw.
            identifier.startsWith("boarding_notification_info_") -> {
                // A missing bundle or a missing type key throws, because the type can only come
                // from the extras that buildExtras wrote.
                val extras = bundle ?: throw IllegalArgumentException("Missing extras bundle.")
                val notificationTypeKey: String = extras.getString("boarding_notification_type")
                    ?: throw IllegalArgumentException("Missing notification type.")
                val boardingNotificationType = BoardingNotificationType.fromKey(notificationTypeKey)
                when (reaction) {
                    NotificationUserReaction.CLICK -> analyticsService.onBoardingTopicOpenNotification(
                        boardingNotificationType.key
                    )

                    NotificationUserReaction.DISMISS -> analyticsService.onBoardingTopicDismissNotification(
                        boardingNotificationType.key
                    )

                    else -> throw IllegalArgumentException("Unsupported reaction in boarding notification: $reaction")
                }
            }
        }
    }

    companion object {
        fun buildExtras(type: BoardingNotificationType): Bundle {
            return Bundle().apply {
                putString("boarding_notification_type", type.key)
            }
        }
    }
}
