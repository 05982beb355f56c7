/*
 * Flattens a stored NotificationHolder into the row that the view model and delegates read;
 * missing title and text become empty strings, while post and comment keys stay nullable. In list
 * diffs the id alone identifies a row, and content changes are judged by full equality.
 */
package com.lanrotro.plantix.notifications.models

import com.lanrotro.plantix.domain.notifications.FcmEvent
import com.lanrotro.plantix.domain.notifications.NotificationHolder

/**
 * One stored notification; read once its state is 2 (opened).
 */
data class NotificationItem(
    val id: Int,
    val fcmEvent: FcmEvent,
    val userName: String,
    val title: String,
    val text: String,
    val postKey: String?,
    val commentKey: String?,
    val createdAt: Long,
    val isRead: Boolean,
) : NotificationItemModel {

    /**
     * The read state 2 must match STATE_READ in NotificationsListViewModel, which writes it.
     */
    constructor(holder: NotificationHolder) : this(
        id = holder.id,
        fcmEvent = holder.fcmEvent,
        userName = holder.userName,
        title = holder.title.orEmpty(),
        text = holder.text.orEmpty(),
        postKey = holder.postKey,
        commentKey = holder.commentKey,
        createdAt = holder.createdAt,
        isRead = holder.state == 2,
    )

    /**
     * Two rows with the same id are the same row even when their read state differs.
     */
    override fun isSameItem(other: NotificationItemModel): Boolean =
        other is NotificationItem && other.id == id
}
