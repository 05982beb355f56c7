/*
 * Turns a push message sent from the console into a local notification that opens LaunchActivity
 * when tapped. Only the message's notification part supplies the text and title. The data part can
 * add an optional deeplink to the launch intent. A message with no notification part shows nothing
 * and is reported as an error instead.
 */
package com.lanrotro.plantix.fcm.console;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.base.activities.LaunchActivity;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.fcm.RemoteMessageDispatcher;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;

public class ConsoleMessageDispatcher implements RemoteMessageDispatcher {
    /**
     * Receives the error report for messages that carry no notification part, so dispatch never
     * throws for them.
     */
    public final CaughtExceptionHandler exceptionHandler = new CaughtExceptionHandlerImpl();

    @Override
    public void dispatch(RemoteMessage remoteMessage) {
        // Data-only messages have a null notification and go to the else branch.
        if (remoteMessage.getNotification() != null) {
            String message = remoteMessage.getNotification().getBody();
            String title = remoteMessage.getNotification().getTitle();
            NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(App.get(), "general_other");
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);
            // An empty or null title is skipped here and again below, so the expanded and
            // collapsed views both fall back to having no title, not a blank one.
            if (title != null && !title.isEmpty()) {
                bigTextStyle.setBigContentTitle(title);
            }
            notifyBuilder.setSmallIcon(R.drawable.notification_icon);
            notifyBuilder.setAutoCancel(true);
            notifyBuilder.setContentText(message);
            notifyBuilder.setStyle(bigTextStyle);
            notifyBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
            if (title != null && !title.isEmpty()) {
                notifyBuilder.setContentTitle(title);
            }

            App app = App.get();
            Intent target = new Intent(app, LaunchActivity.class);
            // The extra is added only when the key is present, so LaunchActivity gets no
            // console_deeplink extra otherwise.
            if (remoteMessage.getData().containsKey("console_deeplink")) {
                target.putExtra("console_deeplink", remoteMessage.getData().get("console_deeplink"));
            }

            // Request code 1000000 is the same for every message, and FLAG_UPDATE_CURRENT replaces
            // the extras of the existing PendingIntent. Tapping an older notification therefore
            // delivers the latest deeplink.
            PendingIntent contentIntent = PendingIntent.getActivity(app, 1000000, target, PendingIntent.FLAG_UPDATE_CURRENT);
            notifyBuilder.setContentIntent(contentIntent);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(app);
            // A null tag with the fixed id 1000000 makes each console message replace the previous
            // one instead of stacking.
            notificationManager.notify(null, 1000000, notifyBuilder.build());
        } else {
            exceptionHandler.report(new IllegalArgumentException(
                    "Received Firebase Cloud Message from Console, without notification payload."));
        }
    }
}
