/*
 * Called with the group whose header row was tapped.
 */
package com.lanrotro.plantix.notifications.delegate

import com.lanrotro.plantix.notifications.models.NotificationItemGroup

fun interface NotificationGroupActionListener {
    fun onGroupClicked(group: NotificationItemGroup)
}
