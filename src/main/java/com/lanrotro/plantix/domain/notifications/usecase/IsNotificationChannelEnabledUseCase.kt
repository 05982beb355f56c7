/*
 * Reports whether the system notification channel tied to an FCM event is enabled, by looking up
 * the event's channel id.
 */
package com.lanrotro.plantix.domain.notifications.usecase

import com.lanrotro.plantix.core.NotificationChannels
import com.lanrotro.plantix.domain.notifications.FcmEvent

class IsNotificationChannelEnabledUseCase(
    private val notificationChannels: NotificationChannels
) {
    operator fun invoke(fcmEvent: FcmEvent): Boolean {
        return notificationChannels.isChannelEnabled(fcmEvent.channelId)
    }
}
