/*
 * Holds the title and text built for a grouped notification.
 */
package com.lanrotro.plantix.notifications.delegate

data class NotificationGroupPresenter(
    @JvmField
    val title: CharSequence,

    @JvmField
    val text: CharSequence,
)
