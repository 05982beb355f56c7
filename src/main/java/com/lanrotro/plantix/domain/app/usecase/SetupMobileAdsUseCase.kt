/*
 * Sets up mobile ads through the manager only when the enabled check passes, and otherwise does
 * nothing.
 */
package com.lanrotro.plantix.domain.app.usecase

import com.lanrotro.plantix.core.admob.MobileAdsManager

class SetupMobileAdsUseCase(
    private val mobileAdsManager: MobileAdsManager,
    private val isMobileAdsEnabled: IsMobileAdsEnabledUseCase,
) {
    operator fun invoke() {
        if (isMobileAdsEnabled()) {
            mobileAdsManager.setupMobileAds()
        }
    }
}
