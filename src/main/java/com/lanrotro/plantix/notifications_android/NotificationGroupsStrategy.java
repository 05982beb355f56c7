/*
 * Posts community notifications as an Android notification group. For each channel it posts one
 * summary that carries the unseen count, then one expandable notification per item, all under the
 * same group key so the system can bundle them. Every notification carries click and dismiss
 * broadcasts from NotificationReceiver tagged with a handler key, so taps and swipes come back
 * through the receiver. Every post is logged to Firebase, and the nested handler logs taps and
 * dismissals of the group summary with their count.
 */
package com.lanrotro.plantix.notifications_android;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.base.activities.MainActivity;
import com.lanrotro.plantix.base.activities.MainActivityStack;
import com.lanrotro.plantix.notifications.NotificationActivity;
import com.lanrotro.plantix.notifications_android.NotificationReceiver.NotifyHandler;
import com.lanrotro.plantix.tracking.Firebase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NotificationGroupsStrategy extends NotificationStrategy {

    /**
     * Created once from the application context and reused for every post.
     */
    public final NotificationManagerCompat notificationManager;

    public NotificationGroupsStrategy() {
        Context context = App.get();
        notificationManager = new NotificationManagerCompat(context);
    }

    @Override
    public void displayUnseenNotifications(List<Info> notifications, @NonNull final Collection<ChannelInfo> channelInfos) {
        // Summaries go out before the items; an empty channel collection posts only items, and an
        // empty list posts only summaries.
        showNewNotificationsNotice(channelInfos);
        showNotificationPerItem(notifications);
    }

    private void showNotificationPerItem(List<Info> notifications) {

        for (Info notification : notifications) {
            // Every item uses the single-notification handler key, and its readable type goes into
            // the bundle so the click and dismiss broadcasts carry it back to that handler.
            NotifyHandler notifyHandler = NotifyHandler.COMMUNITY_SINGLE;
            String partName = NotificationStrategy.mapNotificationIdsToReadableType(notification.eventId, notification.subEventId);
            Bundle bundle = new Bundle();
            bundle.putString("notification_type", partName);
            // The click and dismiss PendingIntents for an item use request codes id and -id, so
            // each item has its own pair, and a repost with the same id replaces their extras.
            PendingIntent openActivityIntent = NotificationReceiver.getClickIntent(notification.id, notifyHandler, notification.intent, bundle);
            PendingIntent dismissIntent = NotificationReceiver.getDismissIntent(notification.id, notifyHandler, bundle);

            NotificationCompat.Style style;
            // An item with a picture gets the big-picture layout; otherwise it gets the full text
            // expanded. Only the picture summary text is length-limited, and bigText gets the text
            // unchanged.
            if (notification.bigPicture != null) {
                NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
                pictureStyle.setBigContentTitle(notification.title);
                pictureStyle.setSummaryText(NotificationCompat.Builder.limitCharSequenceLength(notification.text));
                pictureStyle.bigPicture(notification.bigPicture);
                // Passing null hides the large icon in the expanded view, so the collapsed view
                // keeps it and the picture stands alone when opened.
                pictureStyle.bigLargeIcon(null);
                style = pictureStyle;
            } else {
                NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
                textStyle.setBigContentTitle(notification.title);
                textStyle.bigText(notification.text);
                style = textStyle;
            }

            NotificationCompat.Builder builder;
            builder = new NotificationCompat.Builder(App.get(), notification.channel);
            // Every item shares the group key used by the summary, and auto-cancel removes the
            // item from the shade when it is tapped.
            builder
                    .setSmallIcon(R.drawable.notification_icon)
                    .setContentTitle(notification.title)
                    .setContentText(notification.text)
                    .setStyle(style)
                    .setOngoing(false)
                    .setVibrate(VibratePattern.MEDIUM.pattern)
                    .setPriority(Priority.HIGH.prio)
                    .setGroup("ngroup_community_social")
                    .setContentIntent(openActivityIntent)
                    .setDeleteIntent(dismissIntent)
                    .setAutoCancel(true);

            if (notification.largeIcon != null) {
                builder.setLargeIcon(notification.largeIcon);
            }

            // Posted without a tag, so the item is keyed by its id alone and stays apart from the
            // tagged summary even if the ids are equal.
            notificationManager.notify(null, notification.id, builder.build());
            Bundle trackingBundle = new Bundle();
            trackingBundle.putString("notification_type", partName);
            Firebase.track("community_send_notification", trackingBundle);
        }
    }

    private void showNewNotificationsNotice(@NonNull Collection<ChannelInfo> channelInfos) {
        for (ChannelInfo channel : channelInfos) {
            // The channel's name is used as the Android channel id for its summary.
            String channelId = channel.name;
            int notificationCount = channel.count;

            Resources res = App.getLocalizedResources();
            String title = res.getString(R.string.fcm_notification_new_title);
            String description = res.getString(R.string.fcm_notification_new_content, String.valueOf(notificationCount));
            ArrayList<Intent> additionalActivities = new ArrayList<>();
            additionalActivities.add(NotificationActivity.getShowIntent(App.get()));
            // A tap opens MainActivity and passes the notification-list intent in OPEN_ACTIVITIES.
            // NEW_TASK is set because the receiver starts it from the application context.
            Intent notificationsIntent = new Intent(App.get(), MainActivity.class);
            notificationsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationsIntent.putExtra(MainActivityStack.OPEN_SCREEN, 1);
            if (!additionalActivities.isEmpty()) {
                notificationsIntent.putParcelableArrayListExtra(MainActivityStack.OPEN_ACTIVITIES, additionalActivities);
            }

            // Every channel's summary uses this fixed id. Its click and dismiss intents therefore
            // share request codes 197 and -197, and each post replaces the extras stored in them.
            int newNotificationId = 197;
            NotifyHandler notifyHandler = NotifyHandler.COMMUNITY_GROUP;
            Bundle bundle = new Bundle();
            // The count travels in the bundle so the click and dismiss broadcasts carry it back
            // with the group handler key.
            bundle.putInt("notification_count", notificationCount);
            PendingIntent openActivityIntent = NotificationReceiver.getClickIntent(newNotificationId, notifyHandler, notificationsIntent, bundle);
            PendingIntent dismissIntent = NotificationReceiver.getDismissIntent(newNotificationId, notifyHandler, bundle);

            NotificationCompat.Builder builder;
            builder = new NotificationCompat.Builder(App.get(), channelId);
            // setGroupSummary marks this as the group's summary, and setNumber shows the count.
            // For example, 4 unseen posts give number 4 and a description formatted with "4".
            builder
                    .setSmallIcon(R.drawable.notification_icon)
                    .setContentTitle(title)
                    .setContentText(description)
                    .setOngoing(false)
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    .setVibrate(VibratePattern.MEDIUM.pattern)
                    .setNumber(notificationCount)
                    .setPriority(Priority.HIGH.prio)
                    .setCategory(NotificationCompat.CATEGORY_SOCIAL)
                    .setGroup("ngroup_community_social")
                    .setGroupSummary(true)
                    .setContentIntent(openActivityIntent)
                    .setDeleteIntent(dismissIntent)
                    .setAutoCancel(true);

            // Posted with the group key as its tag, so the tag plus 197 identify the summary, and
            // a later summary post replaces this one instead of adding another.
            notificationManager.notify("ngroup_community_social", newNotificationId, builder.build());
            Bundle trackingBundle = new Bundle();
            trackingBundle.putInt("notification_count", notificationCount);
            Firebase.track("community_send_group_notification", trackingBundle);
        }
    }

    /**
     * Registered under the COMMUNITY_GROUP key; it logs taps and dismissals of the summary to
     * Firebase with the count it is given.
     */
    public static class GroupHandler extends NotificationStrategy.GroupHandler {


        @Override
        public void onDismiss(int count) {
            Bundle trackingBundle = new Bundle();
            trackingBundle.putInt("notification_count", count);
            Firebase.track("community_dismiss_group_notification", trackingBundle);
        }

        @Override
        public void onClick(int count) {
            Bundle trackingBundle = new Bundle();
            trackingBundle.putInt("notification_count", count);
            Firebase.track("community_open_group_notification", trackingBundle);
        }

    }
}
