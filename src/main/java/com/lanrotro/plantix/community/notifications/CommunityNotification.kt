/*
 * Carries the fields for one community notification tied to an FCM event; the two optional bitmaps
 * are set after construction.
 */
package com.lanrotro.plantix.community.notifications

import android.content.Intent
import android.graphics.Bitmap

import com.lanrotro.plantix.domain.notifications.FcmEvent

data class CommunityNotification(
    val id: Int,
    val title: String,
    val text: String,
    val navIntent: Intent,
    val event: FcmEvent,
    val channelName: String
) {
    /**
     * Body properties, so the data-class equals, hashCode and copy leave both bitmaps out.
     */
    var bigPicture: Bitmap? = null
    var largeIcon: Bitmap? = null
}
