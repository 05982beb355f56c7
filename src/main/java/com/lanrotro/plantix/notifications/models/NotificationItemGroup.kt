package com.lanrotro.plantix.notifications.models

import com.lanrotro.plantix.domain.notifications.FcmEvent

/**
 * Notifications of one event on one post, shown as one row until it is expanded.
 */
data class NotificationItemGroup(
    val groupFcmEvent: FcmEvent,
    val postKey: String?,
    val notificationHolders: List<NotificationItem>,
) : NotificationItemModel {

    override fun isSameItem(other: NotificationItemModel): Boolean =
        other is NotificationItemGroup && other.groupFcmEvent == groupFcmEvent && other.postKey == postKey
}
