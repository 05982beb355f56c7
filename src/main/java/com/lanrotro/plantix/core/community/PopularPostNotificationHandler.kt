/*
 * Contract for a suspending call that shows a popular-post notification.
 */
package com.lanrotro.plantix.core.community

interface PopularPostNotificationHandler {
    suspend fun showPopularPostNotification()
}
