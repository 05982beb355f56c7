/*
 * Stores the user's on/off choice for one event notification preference in app settings, under the
 * same preference key that the matching read use case queries.
 */
package com.lanrotro.plantix.domain.notifications.usecase

import com.lanrotro.plantix.domain.notifications.FcmEventNotificationPreference
import com.lanrotro.plantix.domain.settings.AppSettings
import javax.inject.Inject

class SetFcmEventNotificationEnabledUseCase @Inject constructor(
    private val appSettings: AppSettings
) {
    operator fun invoke(fcmEvent: FcmEventNotificationPreference, enabled: Boolean) {
        appSettings.setNotificationEnabled(fcmEvent.preferenceKey, enabled)
    }
}
