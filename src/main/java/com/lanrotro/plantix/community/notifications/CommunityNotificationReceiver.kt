/*
 * Handles user reactions to community notifications and records them in analytics and in the
 * notification repository. The reactions arrive on a group-summary path or a single-notification
 * path, selected by an identifier. The companion builds the extras bundles that these handlers
 * read back, so the bundle keys used in the builders and in the handlers must stay identical. A
 * missing bundle, an unknown identifier or a missing required key is logged, and the reaction is
 * then ignored.
 */
package com.lanrotro.plantix.community.notifications

import android.os.Build
import android.os.Bundle
import com.lanrotro.plantix.domain.notifications.FcmNotificationRepository
import com.lanrotro.plantix.notification.NotificationReceiverBase
import com.lanrotro.plantix.notification.NotificationUserReaction
import com.lanrotro.plantix.tracking.AnalyticsService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * The base class is named in the annotation, and the repository and analytics fields below are
 * filled by Hilt injection rather than set by hand.
 */
@AndroidEntryPoint(NotificationReceiverBase::class)
class CommunityNotificationReceiver : Hilt_CommunityNotificationReceiver() {

    @Inject
    lateinit var fcmNotificationRepository: FcmNotificationRepository

    @Inject
    lateinit var analyticsService: AnalyticsService

    /**
     * Dispatches on the identifier, which must equal one of the companion constants. Any other
     * value is only logged.
     */
    override fun onReaction(reaction: NotificationUserReaction, identifier: String, extras: Bundle?) {
        if (extras == null) {
            Timber.e(IllegalArgumentException("Received community notification action without required extras."))
            return
        }

        if (identifier == IDENTIFIER_GROUP) {
            onGroupReaction(reaction, extras)
            return
        }

        if (identifier == IDENTIFIER_SINGLE) {
            onSingleReaction(reaction, extras)
            return
        }

        Timber.e("Unknown identifier: $identifier")
    }

    fun onGroupReaction(reaction: NotificationUserReaction, extras: Bundle) {
        // Set all notifications as seen on group interaction.
        fcmNotificationRepository.setAllNotificationsAsSeen()

        // A default of -1 marks a missing key, so a count of zero is still tracked.
        val notificationCount = extras.getInt("notification_count", -1)
        if (notificationCount >= 0) {
            when (reaction) {
                NotificationUserReaction.DISMISS -> analyticsService.onCommunityGroupDismissNotification(
                    notificationCount
                )
                NotificationUserReaction.CLICK -> analyticsService.onCommunityGroupOpenNotification(
                    notificationCount
                )
                // The ACTION reaction has no analytics event for groups.
                NotificationUserReaction.ACTION -> Unit
            }
        } else {
            Timber.e(IllegalArgumentException("Received community group notification without count."))
        }
    }

    fun onSingleReaction(reaction: NotificationUserReaction, extras: Bundle) {
        val notificationType = extras.getString("notification_type")
        // A default of -1 marks a missing key, so a notification whose real id is -1 would also be
        // rejected.
        val notificationId = extras.getInt("notification_id", -1)

        if (notificationType == null || notificationId == -1) {
            Timber.e(
                IllegalArgumentException(
                    "Received community notification without required extras: " +
                        "type=$notificationType, id=$notificationId"
                )
            )
            return
        }

        // ACTION reactions store no state and send no analytics event. Only CLICK and DISMISS
        // update the repository.
        when (reaction) {
            NotificationUserReaction.CLICK -> {
                analyticsService.onCommunityOpenNotification(notificationType)
                // Store the state for a clicked notification.
                fcmNotificationRepository.setNotificationState(
                    notificationId,
                    2,
                )
            }

            NotificationUserReaction.DISMISS -> {
                analyticsService.onCommunityDismissNotification(notificationType)
                // Store the state for a dismissed notification.
                fcmNotificationRepository.setNotificationState(
                    notificationId,
                    1,
                )
            }

            NotificationUserReaction.ACTION -> Unit
        }
    }

    companion object {
        const val IDENTIFIER_SINGLE = "community_single"
        const val IDENTIFIER_GROUP = "community_group"

        // Inbox mode is used on versions below Android N.
        @JvmField
        val USE_INBOX_MODE = Build.VERSION.SDK_INT < Build.VERSION_CODES.N

        @JvmStatic
        fun createExtrasForSingleNotifcation(notificationType: String, notificationId: Int): Bundle {
            return Bundle().apply {
                putString("notification_type", notificationType)
                putInt("notification_id", notificationId)
            }
        }

        @JvmStatic
        fun createExtrasForGroupNotification(notificationCount: Int): Bundle {
            return Bundle().apply {
                putInt("notification_count", notificationCount)
            }
        }
    }
}
