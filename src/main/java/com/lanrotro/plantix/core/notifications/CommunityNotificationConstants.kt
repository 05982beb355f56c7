package com.lanrotro.plantix.core.notifications

object CommunityNotificationConstants {
    /**
     * Every community notification type is on until the user switches it off.
     */
    fun isEnabledByDefault(preferenceKey: String): Boolean = true
}
