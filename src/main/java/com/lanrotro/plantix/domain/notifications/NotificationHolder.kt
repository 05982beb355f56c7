package com.lanrotro.plantix.domain.notifications

/**
 * A stored community notification. State: 0 new, 1 seen (dismissed), 2 read (opened).
 */
interface NotificationHolder {
    val id: Int
    val fcmEvent: FcmEvent
    val userId: String
    val userName: String
    val postKey: String?
    val commentKey: String?
    val title: String?
    val text: String?
    val state: Int
    val createdAt: Long
}
