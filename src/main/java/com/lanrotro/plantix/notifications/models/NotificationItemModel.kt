package com.lanrotro.plantix.notifications.models

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * A row of the notification list: a single notification or a group of them.
 */
sealed interface NotificationItemModel : SimpleDiffCallback.DiffComparable<NotificationItemModel> {

    override fun isSameContent(other: NotificationItemModel): Boolean = this == other
}
