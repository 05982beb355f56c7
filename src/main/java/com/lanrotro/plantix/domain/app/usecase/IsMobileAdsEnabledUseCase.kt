/*
 * Decides whether mobile ads may run: the build flavor must allow them and the remote config flag
 * "mobile_ads_enabled" must be on.
 */
package com.lanrotro.plantix.domain.app.usecase

import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue

class IsMobileAdsEnabledUseCase(
    private val remoteConfigValue: RemoteConfigValue,
    private val buildInformation: BuildInformation,
) {

    operator fun invoke() : Boolean = isFlavorEnabled() && isRemoteEnabled()

    fun isFlavorEnabled() : Boolean = when (buildInformation.flavor) {
        // Alpha builds allow ads only when they are debug builds, while preview and production
        // always pass.
        BuildInformation.Flavor.ALPHA -> buildInformation.isDebug
        BuildInformation.Flavor.PREVIEW,
        BuildInformation.Flavor.PRODUCTION -> true
    }

    fun isRemoteEnabled(): Boolean {
        return remoteConfigValue.getBoolean("mobile_ads_enabled")
    }
}
