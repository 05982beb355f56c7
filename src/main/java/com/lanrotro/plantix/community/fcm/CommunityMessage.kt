/*
 * Holds a parsed community push message; createdAt defaults to the construction time.
 */
package com.lanrotro.plantix.community.fcm

data class CommunityMessage(
    val eventId: Int,
    val subEventId: Int,
    val minFcmVersion: Int,
    val createdAt: Long = System.currentTimeMillis()
)
