/*
 * A debug screen whose single button posts a test notification. Each click builds an intent for
 * MainActivity that carries a screen index and a one-entry list of intents to open.
 * NotificationReceiver wraps that intent and a dismiss action into pending intents for the TEST
 * handler. A big-text notification is then built around those pending intents and posted under id
 * 42. The nested Handler turns any action it receives into a long debug toast.
 */
package com.lanrotro.plantix.debug.activities;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.base.activities.MainActivity;
import com.lanrotro.plantix.base.activities.MainActivityStack;
import com.lanrotro.plantix.notifications_android.NotificationReceiver;
import com.lanrotro.plantix.notifications_android.Priority;
import com.lanrotro.plantix.notifications_android.VibratePattern;
import com.lanrotro.plantix.util.Toaster;

import java.util.ArrayList;

public class DebugNotificationReceiverActivity extends AppCompatActivity {
    
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built in code instead of being inflated, and addContentView makes it fill
        // the window.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Button button = new Button(this);
        button.setText("SEND TEST NOTIFICATION");
        // Everything is rebuilt on each click, so each tap posts the notification again with the
        // same content.
        button.setOnClickListener((view) -> {
            Intent debugIntent = new Intent(DebugNotificationReceiverActivity.this, DebugActivity.class);
            ArrayList<Intent> activityStack = new ArrayList<>();
            // The list always holds exactly one DebugActivity intent here, so the isEmpty check
            // below always passes and the OPEN_ACTIVITIES extra is always attached.
            activityStack.add(debugIntent);

            // Should open the MainActivity on the given screen and all given intents
            Intent intent = new Intent(App.get(), MainActivity.class);
            // Android requires NEW_TASK when an activity is started from a context that is not an
            // activity, as happens when this intent is fired from the notification.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(MainActivityStack.OPEN_SCREEN, 1);
            if (!activityStack.isEmpty()) {
                intent.putParcelableArrayListExtra(MainActivityStack.OPEN_ACTIVITIES, activityStack);
            }
            // The click intent below passes the literal 42 while the dismiss intent passes
            // reqCode, which is also 42. The posted notification id is 42 as well, so all three
            // share one number.
            int reqCode = 42;
            NotificationReceiver.NotifyHandler notifyHandler = NotificationReceiver.NotifyHandler.TEST;
            PendingIntent clickIntent = NotificationReceiver.getClickIntent(42, notifyHandler, intent, null);
            PendingIntent dismissIntent = NotificationReceiver.getDismissIntent(reqCode, notifyHandler, null);

            String title = "Test Title";
            String text = "This is a long test text that might be shown and might have several line breaks in in.";
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.setBigContentTitle(title);
            style.bigText(text);

            // On Android 8 and later the notification appears only if a channel named
            // "crop_calendar_event" already exists.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(App.get(), "crop_calendar_event");
            builder.setContentTitle(title);
            builder.setContentText(text);
            builder.setStyle(style);
            // The icon is written straight into the builder's mNotification field rather than set
            // through a setter; deleteIntent below is set the same way.
            builder.mNotification.icon = R.drawable.notification_icon;

            builder.setOngoing(false);
            // With auto-cancel, a tap fires clickIntent and removes the notification.
            builder.setAutoCancel(true);
            builder.setGroup("ngroup_community_social");
            builder.setPriority(Priority.DEFAULT.prio);
            builder.setCategory(NotificationCompat.CATEGORY_EVENT);
            builder.setVibrate(VibratePattern.DEFAULT.pattern);
            builder.setContentIntent(clickIntent);
            // deleteIntent fires when the user clears or swipes away the notification, which sends
            // the dismiss PendingIntent.
            builder.mNotification.deleteIntent = dismissIntent;
            Context context = App.get();
            NotificationManagerCompat compat = NotificationManagerCompat.from(context);
            // The tag is null and the id is fixed at 42, so each click replaces the previous test
            // notification instead of adding another.
            compat.notify(null, 42, builder.build());
        });
        layout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
    /**
     * As an OnActionHandler it formats the action and request code into a toast; for example,
     * action 1 for request code 42 shows "Received action: 1 for id 42".
     */
    public static class Handler implements NotificationReceiver.OnActionHandler {
        @Override
        public void onAction(int action, int reqCode, Bundle extras) {
            Toaster.showLongDebugText("Received action: "+ action +" for id "+ reqCode);
        }
    }
}
