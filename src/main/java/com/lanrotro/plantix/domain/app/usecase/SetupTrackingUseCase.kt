package com.lanrotro.plantix.domain.app.usecase

import com.appsflyer.AppsFlyerLib
import com.lanrotro.plantix.util.DeepLinkResolver
import javax.inject.Inject

/**
 * Registers the deep link resolver for the deep links that AppsFlyer resolves.
 */
class SetupTrackingUseCase @Inject constructor(
    private val deepLinkResolver: DeepLinkResolver
) {
    operator fun invoke() {
        AppsFlyerLib.getInstance().subscribeForDeepLink(deepLinkResolver)
    }
}
