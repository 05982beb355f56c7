/*
 * Room row for a notification, exposed as a NotificationHolder, whose stored event and sub-event
 * ids are resolved to an FcmEvent as soon as the object is built.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.lanrotro.plantix.domain.notifications.FcmEvent
import com.lanrotro.plantix.domain.notifications.NotificationHolder

/**
 * id defaults to 0, which Room treats as unset and replaces with a generated key on insert.
 */
@Entity(tableName = FcmNotificationDataTable.FCM_NOTIFICATION_ENTITY_TABLE_NAME)
data class FcmNotificationEntity(
    @ColumnInfo(name = FcmNotificationDataTable.COLUMN_NAME_EVENT_ID)
    val eventId: Int,
    @ColumnInfo(name = FcmNotificationDataTable.COLUMN_NAME_SUB_EVENT_ID)
    val subEventId: Int,
    @ColumnInfo(name = FcmNotificationDataTable.COLUMN_NAME_USER_ID)
    override val userId: String,
    @ColumnInfo(name = FcmNotificationDataTable.COLUMN_NAME_USER_NAME)
    override val userName: String,
    @ColumnInfo(name = FcmNotificationDataTable.COLUMN_NAME_POST_KEY)
    override val postKey: String? = null,
    @ColumnInfo(name = FcmNotificationDataTable.COLUMN_NAME_TITLE)
    override val title: String? = null,
    @ColumnInfo(name = FcmNotificationDataTable.COLUMN_NAME_COMMENT_KEY)
    override val commentKey: String? = null,
    @ColumnInfo(name = FcmNotificationDataTable.COLUMN_NAME_TEXT)
    override val text: String? = null,
    @ColumnInfo(name = FcmNotificationDataTable.COLUMN_NAME_STATE)
    override var state: Int = 0,
    @PrimaryKey(autoGenerate = true)
    override var id: Int = 0,
    @ColumnInfo(name = FcmNotificationDataTable.COLUMN_NAME_CREATED_AT)
    override val createdAt: Long = 0,
) : NotificationHolder {

    /**
     * Not a column, so it is recomputed in each constructor call, including when Room reads a row;
     * an id pair that FcmEvent.getEvent does not know throws IllegalStateException there.
     */
    @Ignore
    override val fcmEvent: FcmEvent = checkNotNull(
        FcmEvent.getEvent(eventId, subEventId)
    ) { "Unknown event id: $eventId / sub event id $subEventId" }
}
