package com.lanrotro.plantix.remote_notification.impl

/**
 * The values of a push message's "notification_type" that NoddyNotificationHandlerImpl handles.
 */
internal enum class NoddyNotificationType(val key: String) {
    PATHOGEN_ALERT("pathogen_alert"),
    DOS_AND_DONTS("dos_and_donts");

    companion object {
        fun find(key: String): NoddyNotificationType? = entries.find { it.key == key }
    }
}
