/*
 * Decides whether ONDC product purchase is enabled. Alpha builds always get true; every other
 * flavor reads the remote config boolean.
 */
package com.lanrotro.plantix.domain.ondc.usecase

import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue
import javax.inject.Inject

class IsOndcProductPurchaseEnabledUseCase @Inject constructor(
    private val remoteConfigValue: RemoteConfigValue,
    private val buildInformation: BuildInformation,
) {

    operator fun invoke(): Boolean {
        if (buildInformation.flavor == BuildInformation.Flavor.ALPHA) {
            // Always enable ondc product purchase for alpha builds
            return true
        }
        // This key is read on each call, so the result follows whatever value remote config
        // currently holds.
        return remoteConfigValue.getBoolean("ondc_product_purchase_enabled")
    }
}
