/*
 * Called with the single notification whose row was tapped.
 */
package com.lanrotro.plantix.notifications.delegate

import com.lanrotro.plantix.notifications.models.NotificationItem

fun interface NotificationItemActionListener {
    fun onNotificationClicked(item: NotificationItem)
}
