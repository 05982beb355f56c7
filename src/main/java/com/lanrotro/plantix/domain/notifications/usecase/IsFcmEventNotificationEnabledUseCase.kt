/*
 * Reads whether notifications for one event preference are switched on by asking app settings
 * about the event's preference key.
 */
package com.lanrotro.plantix.domain.notifications.usecase

import com.lanrotro.plantix.core.notifications.CommunityNotificationConstants
import com.lanrotro.plantix.domain.notifications.FcmEventNotificationPreference
import com.lanrotro.plantix.domain.settings.AppSettings
import javax.inject.Inject

class IsFcmEventNotificationEnabledUseCase @Inject constructor(
    private val appSettings: AppSettings
) {

    operator fun invoke(fcmEvent: FcmEventNotificationPreference): Boolean {
        // The default from the community constants for that same key is passed along, so the read
        // and the default use one key.
        return appSettings.isNotificationEnabled(
            fcmEvent.preferenceKey,
            CommunityNotificationConstants.isEnabledByDefault(fcmEvent.preferenceKey)
        )
    }
}
