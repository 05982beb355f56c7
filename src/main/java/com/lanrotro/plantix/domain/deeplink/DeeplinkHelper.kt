package com.lanrotro.plantix.domain.deeplink

/**
 * Helper to start deeplinks.
 */
interface DeeplinkHelper {

    /**
     * Try to run given deeplink
     *
     * @param deepLinkUrl The deeplink to start
     */
    fun startDeeplink(deepLinkUrl: String): Boolean
}
