package com.lanrotro.plantix.domain.notifications

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow

/**
 * The device's push token and the community notifications stored from push messages.
 */
interface FcmNotificationRepository {
    /** Stores the current token; with force even when it did not change. */
    fun updateFcmToken(force: Boolean)
    fun deleteFcmToken()
    fun removeAllNotifications()
    fun setAllNotificationsAsSeen()
    fun setNotificationState(id: Int, state: Int)
    /** Stores a community push's notification as new (state 0); a payload that can't be read is logged and dropped. */
    fun storeNotification(data: Map<String, String>, createdAt: Long)
    fun getAllNotSeenNotificationsSync(): List<NotificationHolder>
    fun getNotReadNotificationsCount(): LiveData<Int>
    /** All stored notifications, newest first. */
    fun getAllNotifications(): Flow<List<NotificationHolder>>
}
