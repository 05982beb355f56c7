package com.lanrotro.plantix.domain.notifications

/**
 * A community notification type the user can switch off in the settings, by its preference key.
 */
sealed interface FcmEventNotificationPreference {
    val preferenceKey: String
}

/**
 * Up votes on posts and comments share one setting.
 */
data object UpVote : FcmEventNotificationPreference {
    override val preferenceKey = "notify_up_votes"
}
