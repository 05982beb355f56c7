/*
 * Shows unseen community notifications as a single notification or one inbox summary. With exactly
 * one notification it posts a big-text notification under that notification's id. With any other
 * number it cancels each notification's id and posts one untagged inbox summary under
 * GROUP_NOTIFICATION_ID. The summary's intents come from groupIntents with the total count, and
 * the single one's from singleIntents.
 */
package com.lanrotro.plantix.community.notifications

import android.app.Application
import android.content.res.Resources
import androidx.core.app.NotificationCompat
import com.lanrotro.plantix.core.community.CommunityNotificationNavigation
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tracking.AnalyticsService

/**
 * Below Android N: one notification shows alone; several replace each other by one inbox
 * notification with a line each.
 */
class CommunityNotificationInboxStrategy(
    analyticsService: AnalyticsService,
    application: Application,
    resources: Resources,
    navigation: CommunityNotificationNavigation,
) : CommunityNotificationStrategy(analyticsService, application, resources, navigation) {

    override fun displayUnseenNotifications(notifications: List<CommunityNotification>, channels: Collection<ChannelInfo>) {
        // singleOrNull gives null for an empty list as well as for two or more, so both reach the
        // summary branch below.
        val single = notifications.singleOrNull()
        if (single != null) {
            val (onClick, onDismiss) = singleIntents(single)
            val builder = NotificationCompat.Builder(application, single.channelName)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(single.title)
                .setContentText(single.text)
                .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(single.title).bigText(single.text))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(onClick)
                .setDeleteIntent(onDismiss)
                .setAutoCancel(true)
            notificationManager.notify(single.id, builder.build())
            return
        }
        // Notifications posted earlier one by one under these ids are removed so the inbox takes
        // their place instead of standing beside them.
        notifications.forEach { notificationManager.cancel(it.id) }
        val count = notifications.size
        val title = resources.getString(R.string.fcm_notification_new_title)
        val description = resources.getString(R.string.fcm_notification_new_content, count.toString())
        val style = NotificationCompat.InboxStyle().setBigContentTitle(title).setSummaryText(description)
        // One line per notification text, in list order, without the titles; three notifications
        // give count 3, a description built with "3" and three lines.
        notifications.forEach { style.addLine(it.text) }
        val (onClick, onDismiss) = groupIntents(count)
        // The summary goes to the first channel's name; first() requires channels to hold at least
        // one entry.
        val builder = NotificationCompat.Builder(application, channels.first().name)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(title)
            .setContentText(description)
            .setStyle(style)
            .setNumber(count)
            .setContentIntent(onClick)
            .setDeleteIntent(onDismiss)
            .setAutoCancel(true)
        // Untagged with a fixed id, so each call replaces the inbox summary posted by the previous
        // one.
        notificationManager.notify(GROUP_NOTIFICATION_ID, builder.build())
    }
}
