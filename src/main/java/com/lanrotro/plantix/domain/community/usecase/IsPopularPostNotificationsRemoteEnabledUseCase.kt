package com.lanrotro.plantix.domain.community.usecase

import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue
import javax.inject.Inject

/**
 * Whether popular post notifications are switched on in remote config.
 */
class IsPopularPostNotificationsRemoteEnabledUseCase @Inject constructor(
    private val remoteConfigValue: RemoteConfigValue,
) {
    operator fun invoke(): Boolean = remoteConfigValue.getBoolean("popular_post_notifications_enabled")
}
