/*
 * Base for the two ways of posting unseen community notifications. Subclasses build and post the
 * notifications, and this class supplies the notification manager and the PendingIntents for
 * clicks and dismissals. singleIntents fills the extras with the event's tracking name and the
 * notification id and opens the notification's own target. groupIntents fills them with a count
 * and opens the notifications screen from navigation. The companion's GROUP_KEY and
 * GROUP_NOTIFICATION_ID are shared by both subclasses.
 */
package com.lanrotro.plantix.community.notifications

import android.app.Application
import android.app.PendingIntent
import android.content.res.Resources
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.lanrotro.plantix.core.community.CommunityNotificationNavigation
import com.lanrotro.plantix.domain.notifications.FcmEvent
import com.lanrotro.plantix.notification.NotificationIntent
import com.lanrotro.plantix.notification.NotificationUserReaction
import com.lanrotro.plantix.tracking.AnalyticsService

/**
 * Shows the unseen community notifications. Clicks and dismissals go to
 * CommunityNotificationReceiver: a single notification's with its type and id, a summary's with
 * its count.
 */
abstract class CommunityNotificationStrategy(
    protected val analyticsService: AnalyticsService,
    protected val application: Application,
    protected val resources: Resources,
    protected val navigation: CommunityNotificationNavigation,
) {

    /** A channel that has notifications to show, and how many. */
    class ChannelInfo(val name: String) {
        /**
         * Starts at 0 and is set by whoever builds the channel list; the strategies show it as the
         * summary's count.
         */
        var count: Int = 0
    }

    /**
     * Obtained from the application on each access rather than stored.
     */
    protected val notificationManager: NotificationManagerCompat
        get() = NotificationManagerCompat.from(application)

    abstract fun displayUnseenNotifications(notifications: List<CommunityNotification>, channels: Collection<ChannelInfo>)

    protected fun singleIntents(notification: CommunityNotification): Pair<PendingIntent, PendingIntent> {
        // The event's ids become a tracking name through readableType, e.g. eventId 1 with
        // subEventId 2 gives "my_post_new_reply".
        val extras = CommunityNotificationReceiver.createExtrasForSingleNotifcation(notification.event.readableType(), notification.id)
        val intent = NotificationIntent(application, CommunityNotificationReceiver::class.java, CommunityNotificationReceiver.IDENTIFIER_SINGLE)
        // The click starts the notification's own navIntent and passes the notification id, where
        // groupIntents passes GROUP_NOTIFICATION_ID; the dismissal only reports to the receiver.
        return intent.getStartActivityPendingIntent(NotificationUserReaction.CLICK, notification.navIntent, extras, notification.id) to
            intent.getPendingIntent(NotificationUserReaction.DISMISS, extras)
    }

    protected fun groupIntents(count: Int): Pair<PendingIntent, PendingIntent> {
        val extras: Bundle = CommunityNotificationReceiver.createExtrasForGroupNotification(count)
        val intent = NotificationIntent(application, CommunityNotificationReceiver::class.java, CommunityNotificationReceiver.IDENTIFIER_GROUP)
        // A summary click opens the notifications list from navigation rather than one item's
        // target.
        return intent.getStartActivityPendingIntent(NotificationUserReaction.CLICK, navigation.getNavIntentToNotifications(application), extras, GROUP_NOTIFICATION_ID) to
            intent.getPendingIntent(NotificationUserReaction.DISMISS, extras)
    }

    /** The event's name in the tracking: "my_post_upvote", "follower_new", ... */
    private fun FcmEvent.readableType(): String = when (eventId) {
        // Event 1 is split by its sub-event; an id outside 1 to 8 here, or an event other than 1
        // and 2, gives "unknown".
        1 -> when (subEventId) {
            1 -> "my_post_upvote"
            2 -> "my_post_new_reply"
            3 -> "conversation_reply"
            4 -> "post_from_following"
            5 -> "reply_from_following"
            6 -> "my_reply_upvote"
            7 -> "mention_in_reply"
            8 -> "mention_in_post"
            else -> "unknown"
        }
        // Event 2 is named without looking at its sub-event.
        2 -> "follower_new"
        else -> "unknown"
    }

    protected companion object {
        /**
         * The channel name is appended to this key, with a dot, to form per-channel group keys and
         * summary tags.
         */
        const val GROUP_KEY = "ngroup_community_social"
        /**
         * Id of every summary; the groups strategy tells channels apart by tag, not by this id.
         */
        const val GROUP_NOTIFICATION_ID = 197
    }
}
