/*
 * Posts community notifications in groups that the system bundles. For each channel it first posts
 * a summary, then posts each notification on its own. A channel's summary and its items share the
 * group key GROUP_KEY plus the channel name, so each item lands under the summary of its channel.
 * A summary's click and dismissal carry the channel's count through groupIntents, and an item's
 * carry its type and id through singleIntents.
 */
package com.lanrotro.plantix.community.notifications

import android.app.Application
import android.content.res.Resources
import androidx.core.app.NotificationCompat
import com.lanrotro.plantix.core.community.CommunityNotificationNavigation
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tracking.AnalyticsService

/**
 * One notification per item and a summary per channel, each channel in its own group that the system bundles.
 */
class CommunityNotificationGroupsStrategy(
    analyticsService: AnalyticsService,
    application: Application,
    resources: Resources,
    navigation: CommunityNotificationNavigation,
) : CommunityNotificationStrategy(analyticsService, application, resources, navigation) {

    override fun displayUnseenNotifications(notifications: List<CommunityNotification>, channels: Collection<ChannelInfo>) {
        channels.forEach { channel ->
            val (onClick, onDismiss) = groupIntents(channel.count)
            val summary = NotificationCompat.Builder(application, channel.name)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(resources.getString(R.string.fcm_notification_new_title))
                .setContentText(resources.getString(R.string.fcm_notification_new_content, channel.count.toString()))
                .setNumber(channel.count)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_SOCIAL)
                .setGroup("$GROUP_KEY.${channel.name}")
                .setGroupSummary(true)
                .setContentIntent(onClick)
                .setDeleteIntent(onDismiss)
                .setAutoCancel(true)
            // Every summary uses GROUP_NOTIFICATION_ID, and the tag keeps them apart, since a
            // notification is identified by tag and id together. A channel "x" with count 3 posts
            // under tag "ngroup_community_social.x" showing 3 and leaves other channels' summaries
            // in place.
            notificationManager.notify("$GROUP_KEY.${channel.name}", GROUP_NOTIFICATION_ID, summary.build())
        }
        notifications.forEach { notification ->
            val (onClick, onDismiss) = singleIntents(notification)
            // A picture replaces the long text; the text then is its summary line.
            val style = notification.bigPicture?.let { picture ->
                NotificationCompat.BigPictureStyle()
                    .setBigContentTitle(notification.title)
                    .setSummaryText(notification.text)
                    .bigPicture(picture)
            } ?: NotificationCompat.BigTextStyle().setBigContentTitle(notification.title).bigText(notification.text)
            // Channel and group both come from channelName, which ties the item to the summary
            // posted above for the ChannelInfo of that name.
            val builder = NotificationCompat.Builder(application, notification.channelName)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(notification.title)
                .setContentText(notification.text)
                .setStyle(style)
                .setLargeIcon(notification.largeIcon)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setGroup("$GROUP_KEY.${notification.channelName}")
                .setContentIntent(onClick)
                .setDeleteIntent(onDismiss)
                .setAutoCancel(true)
            // Posted without a tag under the notification's own id, so posting the same id again
            // updates that notification instead of adding another.
            notificationManager.notify(notification.id, builder.build())
        }
    }
}
