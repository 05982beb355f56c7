package com.lanrotro.plantix.community.fcm

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.lanrotro.plantix.community.notifications.CommunityNotificationsWorker
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.domain.community.UserProfileRepository
import com.lanrotro.plantix.domain.notifications.FcmNotificationRepository
import com.lanrotro.plantix.fcm.RemoteMessageDispatcher
import com.lanrotro.plantix.fcm.community.CommunityConstants
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

/**
 * Hands a community push on: one for this flavor, for a user with a profile and not above
 * CURRENT_FCM_VERSION, with a notification event, is stored and CommunityNotificationsWorker is
 * queued to show the unseen notifications; event 0 (the old commands) is ignored, any other
 * event is logged.
 */
class CommunityMessageDispatcher @Inject constructor(
    @ApplicationContext private val context: Context,
    private val buildInformation: BuildInformation,
    private val userProfileRepository: UserProfileRepository,
    private val notificationRepository: FcmNotificationRepository,
) : RemoteMessageDispatcher {

    override fun dispatch(message: RemoteMessage) {
        val data = message.data
        if (buildInformation.flavor !in CommunityMessageParser.parseFlavors(data) || !userProfileRepository.hasProfile()) return
        try {
            val communityMessage = CommunityMessageParser.parseMessage(data)
            when {
                communityMessage.minFcmVersion > CURRENT_FCM_VERSION -> Timber.w("FCM message is for higher version ONLY. Will ignore.")
                communityMessage.eventId in CommunityConstants.EVENT_NOTIFICATION_IDS -> {
                    notificationRepository.storeNotification(data, communityMessage.createdAt)
                    CommunityNotificationsWorker.schedule(context)
                }
                communityMessage.eventId != 0 -> Timber.e("Unknown community message: $communityMessage")
            }
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Invalid FCM data: $data")
        }
    }

    private companion object {
        const val CURRENT_FCM_VERSION = 6
    }
}
