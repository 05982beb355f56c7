/*
 * Builds the PendingIntents that notifications fire on click, dismiss or deactivate, and handles
 * them when they arrive as broadcasts. Each intent carries an action code, the notification id, an
 * optional bundle and a handler key. onReceive reads the action, finds the NotifyHandler constant
 * whose key matches and passes it the action, id and bundle; for clicks it then starts any wrapped
 * activity intent. An unknown action or a missing intent is reported to the exception handler
 * rather than thrown.
 */
package com.lanrotro.plantix.notifications_android;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.boarding.notifications.BoardingNotification;
import com.lanrotro.plantix.debug.activities.DebugNotificationReceiverActivity;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.library.notification.PathogenAlertNotification;
import com.lanrotro.plantix.repositories.calendar.CropAdvisoryEventNotification;
import com.lanrotro.plantix.repositories.community.PopularPostNotificationWorker;
import com.lanrotro.plantix.weather.worker.WeatherDailyNotificationWorker;

public class NotificationReceiver extends BroadcastReceiver {

    /**
     * The value stored under this key must equal a NotifyHandler key, or no handler runs.
     */
    public static final String EXTRA_HANDLER_KEY = "extra.handler.key";
    private static final String EXTRA_ID = "extra.id";
    private static final String EXTRA_ACTION = "extra.action";
    private static final String EXTRA_BUNDLE = "extra.bundle";
    private static final String EXTRA_INTENT = "extra.intent";

    /**
     * Action codes stored in EXTRA_ACTION; onReceive treats any other value, including the -1
     * default when the extra is absent, as an error.
     */
    private static final int ACTION_CLICK = 0;
    private static final int ACTION_DISMISS = 1;
    private static final int ACTION_DEACTIVATE = 2;

    /**
     * Receives the exceptions that onReceive reports instead of throwing.
     */
    public CaughtExceptionHandler exceptionHandler = new CaughtExceptionHandlerImpl();

    public interface OnActionHandler {

        /**
         * Called with one of the action codes, the notification id (-1 if that extra was absent)
         * and the bundle, which may be null.
         */
        void onAction(int action, int id, Bundle bundle);
    }

    /**
     * The wrapped intent and the bundle are optional, and a null handler means no handler key and
     * so no callback.
     */
    public static PendingIntent getClickIntent(int id, @Nullable NotifyHandler handler, Intent intent, Bundle bundle) {
        Intent i = new Intent(App.get(), NotificationReceiver.class);
        i.putExtra(EXTRA_ACTION, ACTION_CLICK);
        i.putExtra(EXTRA_ID, id);
        if (intent != null) {
            i.putExtra(EXTRA_INTENT, intent);
        }
        if (bundle != null) {
            i.putExtra(EXTRA_BUNDLE, bundle);
        }
        if (handler != null) {
            i.putExtra(EXTRA_HANDLER_KEY, handler.key);
        }
        // The click intent has no action and uses the id as its request code, so each later call
        // for the same id returns the same PendingIntent with its extras replaced.
        return PendingIntent.getBroadcast(App.get(), id, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent getDismissIntent(int id, NotifyHandler handler, Bundle bundle) {
        Intent i = new Intent(App.get(), NotificationReceiver.class);
        i.putExtra(EXTRA_ACTION, ACTION_DISMISS);
        i.setAction("dismiss");
        i.putExtra(EXTRA_ID, id);
        if (bundle != null) {
            i.putExtra(EXTRA_BUNDLE, bundle);
        }
        if (handler != null) {
            i.putExtra(EXTRA_HANDLER_KEY, handler.key);
        }

        // The action keeps the dismiss intent apart from the click intent; the request code is the
        // negated id: 197 gives click 197, dismiss -197.
        return PendingIntent.getBroadcast(App.get(), -id, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The "deactivate" action and request code id + 1 keep this intent separate from the click and
     * dismiss intents of the same id.
     */
    public static PendingIntent getDeactivateIntent(int id, NotifyHandler handler, Bundle bundle) {
        Intent i = new Intent(App.get(), NotificationReceiver.class);
        i.putExtra(EXTRA_ACTION, ACTION_DEACTIVATE);
        i.setAction("deactivate");
        i.putExtra(EXTRA_ID, id);
        if (bundle != null) {
            i.putExtra(EXTRA_BUNDLE, bundle);
        }
        if (handler != null) {
            i.putExtra(EXTRA_HANDLER_KEY, handler.key);
        }

        return PendingIntent.getBroadcast(App.get(), id + 1, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A missing action extra reads as -1 and goes to the default branch.
            switch (intent.getIntExtra(EXTRA_ACTION, -1)) {
                case ACTION_CLICK:
                    int id = intent.getIntExtra(EXTRA_ID, -1);

                    if (intent.hasExtra(EXTRA_HANDLER_KEY)) {
                        String key = intent.getStringExtra(EXTRA_HANDLER_KEY);
                        // Every key in the enum is distinct, so at most one handler runs, and an
                        // unknown key runs none.
                        for (NotifyHandler apiTopic : NotifyHandler.values()) {
                            if (apiTopic.key.equals(key)) {
                                // The action is read again from the intent, so here the handler
                                // receives ACTION_CLICK.
                                apiTopic.handler.onAction(intent.getIntExtra(EXTRA_ACTION, -1), id, intent.getBundleExtra(EXTRA_BUNDLE));
                            }
                        }
                    }

                    // The handler runs before the wrapped activity starts, and the start goes
                    // through the application context.
                    if (intent.hasExtra(EXTRA_INTENT)) {
                        Intent rIntent = intent.getParcelableExtra(EXTRA_INTENT);
                        App.get().startActivity(rIntent);
                    }
                    break;
                case ACTION_DISMISS:
                    // Dismiss only informs the handler and starts nothing.
                    id = intent.getIntExtra(EXTRA_ID, -1);

                    if (intent.hasExtra(EXTRA_HANDLER_KEY)) {
                        String key = intent.getStringExtra(EXTRA_HANDLER_KEY);
                        for (NotifyHandler apiTopic : NotifyHandler.values()) {
                            if (apiTopic.key.equals(key)) {
                                apiTopic.handler.onAction(intent.getIntExtra(EXTRA_ACTION, -1), id, intent.getBundleExtra(EXTRA_BUNDLE));
                            }
                        }
                    }

                    break;
                case ACTION_DEACTIVATE:
                    // Deactivate likewise only calls the handler.
                    id = intent.getIntExtra(EXTRA_ID, -1);

                    if (intent.hasExtra(EXTRA_HANDLER_KEY)) {
                        String key = intent.getStringExtra(EXTRA_HANDLER_KEY);
                        for (NotifyHandler apiTopic : NotifyHandler.values()) {
                            if (apiTopic.key.equals(key)) {
                                apiTopic.handler.onAction(intent.getIntExtra(EXTRA_ACTION, -1), id, intent.getBundleExtra(EXTRA_BUNDLE));
                            }
                        }
                    }

                    break;
                default:
                    // Unknown actions are reported to the exception handler, not thrown, so the
                    // broadcast ends without a crash.
                    exceptionHandler.report(
                            new IllegalArgumentException(NotificationReceiver.class.getSimpleName()
                                    + " called without action!")
                    );
                    break;
            }
        } else {
            exceptionHandler.report(
                    new IllegalStateException("Received notification broadcast without intent!")
            );
        }
    }

    /**
     * Maps each string key stored in a PendingIntent to the callback that handles it; renaming a
     * key stops notifications already posted with the old key from reaching their handler.
     */
    public enum NotifyHandler {

        TEST("test", new DebugNotificationReceiverActivity.Handler()),
        GUIDE_EVENT("guide_event", new CropAdvisoryEventNotification.Handler()),
        GUIDE_EVENT_GROUP("guide_event_group", new CropAdvisoryEventNotification.GroupHandler()),
        POPULAR_POST("community_popular_post", new PopularPostNotificationWorker.Handler()),
        WEATHER_DAILY("weather_daily", new WeatherDailyNotificationWorker.Handler()),
        COMMUNITY_SINGLE("community_single", new NotificationStrategy.Handler()),
        COMMUNITY_INBOX("community_inbox", new NotificationInboxStrategy.InboxHandler()),
        COMMUNITY_GROUP("community_group", new NotificationGroupsStrategy.GroupHandler()),
        PATHOGEN_ALERT("pathogen_alert", new PathogenAlertNotification.Handler()),
        CROP_NOTIFICATION("crop_topic_notification", new com.lanrotro.plantix.crop_calendar.notifications.CropAdvisoryEventNotification.Handler()),
        BOARDING_FEATURE_INFO("boarding_feature_info", new BoardingNotification.Handler());

        public final String key;
        public final OnActionHandler handler;

        /**
         * Each constant holds one handler instance, created when the enum loads and shared by
         * every broadcast.
         */
        NotifyHandler(String key, OnActionHandler handler) {
            this.key = key;
            this.handler = handler;
        }
    }
}
