package com.lanrotro.plantix.core.admob

/**
 * Sets up the mobile ads SDK (SetupMobileAdsUseCase calls it when ads are enabled).
 */
interface MobileAdsManager {
    fun setupMobileAds()
}
