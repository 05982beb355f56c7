/*
 * Builds and posts one boarding reminder notification whose title and text come from localized
 * string resources, and tracks send, open and dismiss events for it. send puts the type under
 * "type_id" in a bundle that goes to both the click and dismiss intents. Handler reads that same
 * key back from the message data and tracks an open or a dismiss event for that type. Each
 * instance may send only once, because the built notification is kept and checked on the next
 * call.
 */
package com.lanrotro.plantix.boarding.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.notifications_android.NotificationReceiver;
import com.lanrotro.plantix.notifications_android.Priority;
import com.lanrotro.plantix.notifications_android.VibratePattern;
import com.lanrotro.plantix.tracking.Firebase;

public class BoardingNotification {
    public final String type;
    public final int textId;
    public final int titleId;
    public final Intent startIntent;
    public Notification notification;

    public BoardingNotification(int titleId, int textId, String type, Intent startIntent) {
        this.titleId = titleId;
        this.textId = textId;
        this.type = type;
        this.startIntent = startIntent;
    }

    public void send(Context context) {
        // The stored notification also serves as the sent flag, so a second send throws instead of
        // posting again.
        if (notification != null) throw new IllegalStateException("Send can only be called once!");
        final int priority = Priority.HIGH.prio;
        final long[] vibrate = VibratePattern.MEDIUM.pattern;
        final NotificationReceiver.NotifyHandler notifyHandler = NotificationReceiver.NotifyHandler.BOARDING_FEATURE_INFO;
        final Bundle data = new Bundle();
        data.putString("type_id", type);
        // The click and dismiss intents use the same fixed id 1000001 as the posted notification
        // and carry the same data bundle, which holds the type.
        PendingIntent callBackIntent = NotificationReceiver.getClickIntent(1000001, notifyHandler, startIntent, data);
        PendingIntent deleteIntent = NotificationReceiver.getDismissIntent(1000001, notifyHandler, data);

        final NotificationCompat.Builder builder =
                new NotificationCompat.Builder(App.get(), "general_other");
        Resources resources = App.getLocalizedResources();
        final String title = resources.getString(titleId);
        final String text = resources.getString(textId);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.bigText(text);

        notification = builder
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(bigTextStyle)
                .setOngoing(false)
                .setAutoCancel(true)
                .setPriority(priority)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setVibrate(vibrate)
                .setContentIntent(callBackIntent)
                .setDeleteIntent(deleteIntent)
                .build();
        // Send message
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // With a null tag and the fixed id 1000001, a later post replaces any notification already
        // shown under that id instead of adding a second one.
        notificationManagerCompat.notify(null, 1000001, notification);
        Bundle trackingBundle = new Bundle();
        trackingBundle.putString("feature_type", type);
        Firebase.track("boarding_topic_send_notification", trackingBundle);
    }

    public static class Handler implements NotificationReceiver.OnActionHandler {
        @Override
        public void onAction(int baseNotificationId, int actionNotificationId, @Nullable Bundle messageData) {
            // Nothing is tracked for events that have no data or no non-empty type.
            if (messageData == null) return;
            String type = messageData.getString("type_id");
            if (type == null || type.isEmpty()) return;

            // 0 = notification clicked, 1 = notification dismissed
            if (baseNotificationId == 0) {
                // The open event uses the same "feature_type" key as the send event, so all three
                // events can be grouped by type; ids other than 0 and 1 track nothing.
                Bundle trackingBundle = new Bundle();
                trackingBundle.putString("feature_type", type);
                Firebase.track("boarding_topic_open_notification", trackingBundle);
            } else if (baseNotificationId == 1) {
                Bundle trackingBundle = new Bundle();
                trackingBundle.putString("feature_type", type);
                Firebase.track("boarding_topic_dismiss_notification", trackingBundle);
            }
        }
    }
}
