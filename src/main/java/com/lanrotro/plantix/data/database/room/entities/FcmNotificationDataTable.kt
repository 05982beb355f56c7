/*
 * Supplies the notification table and column names as constants. The table name matches the one
 * FcmNotificationDao queries.
 */
package com.lanrotro.plantix.data.database.room.entities

/**
 * Table and column names of the stored community notifications.
 */
object FcmNotificationDataTable {
    const val FCM_NOTIFICATION_ENTITY_TABLE_NAME = "fcm_notification"
    const val COLUMN_NAME_CREATED_AT = "created_at"
    const val COLUMN_NAME_EVENT_ID = "event_id"
    const val COLUMN_NAME_SUB_EVENT_ID = "sub_event_id"
    const val COLUMN_NAME_USER_ID = "user_id"
    const val COLUMN_NAME_USER_NAME = "user_name"
    const val COLUMN_NAME_POST_KEY = "post_key"
    const val COLUMN_NAME_COMMENT_KEY = "comment_key"
    const val COLUMN_NAME_TITLE = "title"
    const val COLUMN_NAME_TEXT = "text"
    /**
     * FcmNotificationDao stores 0 for new, 1 for seen and 2 for read.
     */
    const val COLUMN_NAME_STATE = "state"
}
