/*
 * Contract for a suspending call that shows the unseen community notifications.
 */
package com.lanrotro.plantix.core.community

interface CommunityNotificationsHandler {
    suspend fun showUnseenNotifications()
}
