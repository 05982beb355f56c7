package com.lanrotro.plantix.domain.app.usecase

import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue
import javax.inject.Inject

/**
 * Whether the app's own advertisement (ad items of the ad server) is switched on in remote config.
 */
class IsAdvertisementEnabledUseCase @Inject constructor(
    private val remoteConfigValue: RemoteConfigValue,
) {
    operator fun invoke(): Boolean = remoteConfigValue.getBoolean("advertisement_enabled")
}
