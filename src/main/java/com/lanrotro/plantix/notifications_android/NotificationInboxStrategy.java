/*
 * Posts community notifications in an inbox layout. A single unseen item gets its own expandable
 * notification, while two or more are replaced by one summary whose expanded view lists each
 * item's text as a line. Both paths attach click and dismiss broadcasts from NotificationReceiver
 * with a handler key and log the post to Firebase. The nested handler logs taps and dismissals of
 * the summary.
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

public class NotificationInboxStrategy extends NotificationStrategy {

    /**
     * Built once from the application context; it both posts and cancels notifications.
     */
    public final NotificationManagerCompat notificationManager;

    public NotificationInboxStrategy() {

        Context context = App.get();
        notificationManager = new NotificationManagerCompat(context);
    }

    @Override
    public void displayUnseenNotifications(List<Info> notifications, @NonNull Collection<ChannelInfo> channelInfos) {

        // Only a list of exactly one item takes this path; an empty list falls into the else
        // branch, which then posts nothing.
        if (notifications.size() == 1) {
            Info notification = notifications.get(0);

            NotifyHandler notifyHandler = NotifyHandler.COMMUNITY_SINGLE;
            // The readable type goes into the bundle so the click and dismiss broadcasts return it
            // to the single-item handler.
            String partName = mapNotificationIdsToReadableType(notification.eventId, notification.subEventId);
            Bundle bundle = new Bundle();
            bundle.putString("notification_type", partName);
            // Request codes id and -id give this item its own click and dismiss intents.
            PendingIntent openActivityIntent = NotificationReceiver.getClickIntent(notification.id, notifyHandler, notification.intent, bundle);
            PendingIntent dismissIntent = NotificationReceiver.getDismissIntent(notification.id, notifyHandler, bundle);

            NotificationCompat.BigTextStyle style;
            NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
            textStyle.setBigContentTitle(notification.title);
            textStyle.bigText(notification.text);
            style = textStyle;

            NotificationCompat.Builder builder;
            builder = new NotificationCompat.Builder(App.get(), notification.channel);
            // Unlike the grouped strategy, this one sets no group key, and it asks for both
            // default vibration and a custom pattern.
            builder
                    .setSmallIcon(R.drawable.notification_icon)
                    .setContentTitle(notification.title)
                    .setContentText(notification.text)
                    .setStyle(style)
                    .setOngoing(false)
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    .setVibrate(VibratePattern.MEDIUM.pattern)
                    .setPriority(Priority.HIGH.prio)
                    .setContentIntent(openActivityIntent)
                    .setDeleteIntent(dismissIntent)
                    .setAutoCancel(true);

            // Untagged, so the item is keyed by its id; the many-item branch cancels it again by
            // that same id.
            notificationManager.notify(null, notification.id, builder.build());
            Bundle trackingBundle = new Bundle();
            trackingBundle.putString("notification_type", partName);
            Firebase.track("community_send_notification", trackingBundle);
        } else {
            // Each item's own notification is cancelled first, so the summary below takes their
            // place instead of sitting beside them.
            for (Info notification : notifications) {
                notificationManager.cancel(notification.id);
            }

            NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
            Resources res = App.getLocalizedResources();

            int notificationCount = 0;

            // Each line is length-limited, and notificationCount ends equal to the list size:
            // three items give three lines and a count of 3.
            for (Info notification : notifications) {
                String text = notification.text;
                style.addLine(NotificationCompat.Builder.limitCharSequenceLength(text));
                notificationCount++;
            }
            // Skipped for an empty list, which also keeps notifications.get(0) below from failing.
            if (notificationCount != 0) {

                NotifyHandler notifyHandler = NotifyHandler.COMMUNITY_INBOX;
                Bundle bundle = new Bundle();
                bundle.putInt("notification_count", notificationCount);
                ArrayList<Intent> additionalActivities = new ArrayList<>();
                additionalActivities.add(NotificationActivity.getShowIntent(App.get()));
                Intent openNotificationsIntent = new Intent(App.get(), MainActivity.class);
                openNotificationsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A tap opens MainActivity and passes the notification-list intent in
                // OPEN_ACTIVITIES. NEW_TASK is set because the receiver starts it from the
                // application context.
                openNotificationsIntent.putExtra(MainActivityStack.OPEN_SCREEN, 1);
                if (!additionalActivities.isEmpty()) {
                    openNotificationsIntent.putParcelableArrayListExtra(MainActivityStack.OPEN_ACTIVITIES, additionalActivities);
                }
                // The summary uses the fixed id 198 for its post and its intents, with request
                // code 198 for click and -198 for dismiss, so each new summary replaces the last
                // one and updates their extras.
                PendingIntent openActivityIntent = NotificationReceiver.getClickIntent(198, notifyHandler, openNotificationsIntent, bundle);
                PendingIntent dismissIntent = NotificationReceiver.getDismissIntent(198, notifyHandler, bundle);


                String title = res.getString(R.string.fcm_notification_new_title);
                String description = res.getString(R.string.fcm_notification_new_content, String.valueOf(notificationCount));
                // Title and summary text are length-limited for the expanded view; the collapsed
                // view gets them unchanged.
                style.setBigContentTitle(NotificationCompat.Builder.limitCharSequenceLength(title));
                style.setSummaryText(NotificationCompat.Builder.limitCharSequenceLength(description));

                NotificationCompat.Builder builder;
                // The summary is posted on the first item's channel.
                builder = new NotificationCompat.Builder(App.get(), notifications.get(0).channel);
                // The summary is quieter than single items: default priority, no vibration pattern
                // and no auto-cancel, so it stays after a tap until it is dismissed or replaced.
                builder
                        .setSmallIcon(R.drawable.notification_icon)
                        .setContentTitle(title)
                        .setContentText(description)
                        .setOngoing(false)
                        .setPriority(Priority.DEFAULT.prio)
                        .setVibrate(VibratePattern.NONE.pattern)
                        .setContentIntent(openActivityIntent)
                        .setDeleteIntent(dismissIntent)
                        .setStyle(style)
                        .setNumber(notificationCount);


                // Untagged, so null plus 198 identify it, and each later summary replaces this
                // one.
                notificationManager.notify(null, 198, builder.build());
                Bundle trackingBundle = new Bundle();
                trackingBundle.putInt("notification_count", notificationCount);
                Firebase.track("community_send_group_notification", trackingBundle);
            }
        }
    }

    /**
     * Registered under COMMUNITY_INBOX; it logs summary taps and dismissals to Firebase with the
     * count it is given, using the same event names as the grouped strategy.
     */
    public static class InboxHandler extends GroupHandler {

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
