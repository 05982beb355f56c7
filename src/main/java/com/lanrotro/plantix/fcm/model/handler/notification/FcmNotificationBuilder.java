/*
 * Builds the app's system notification from the unseen FCM messages held in FcmMessageStorage and
 * posts it under the fixed ID NOTIFICATION_ID_INBOX, so each post replaces the previous one.
 * Callers chain setters, then call build(), which applies a big-text style with click and delete
 * intents from FcmNotificationReceiver and returns a Sender whose send() posts the result. When
 * more than one message is unseen and single mode isn't forced, send() schedules a check on the
 * main looper ten seconds later; if the unseen count is unchanged, it rebuilds the notification as
 * an inbox list. updateCurrent() runs the inbox-only path on a background thread to refresh the
 * notification after messages change. Settings taken from a message set priority, vibration and
 * fallback texts, and they stop a pending inbox from being forced silent and max priority.
 */
package com.lanrotro.plantix.fcm.model.handler.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.TaskStackBuilder;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.activities.MainActivity;
import com.lanrotro.plantix.fcm.FcmNotificationReceiver;
import com.lanrotro.plantix.fcm.model.FcmMessage;
import com.lanrotro.plantix.fcm.model.FcmMessageStorage;
import com.lanrotro.plantix.fcm.model.handler.FcmEvent;
import com.lanrotro.plantix.fcm.model.handler.IFcmEventHandler;
import com.lanrotro.plantix.fcm.model.handler.exception.FcmNotificationDataException;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.notifications.activity.NotificationActivity;
import com.lanrotro.plantix.util.TimeValue;

import java.util.List;

public final class FcmNotificationBuilder {
    private static final PLogger LOG = PLogger.forClass(FcmNotificationBuilder.class);
    /**
     * Every notify, cancel and receiver intent in this class uses this one ID, so a new post
     * replaces the shown notification instead of adding a second one.
     */
    private static final int NOTIFICATION_ID_INBOX = 23;
    /**
     * Placeholder texts; buildInbox compares the current title and text against them to decide
     * whether to replace them with an unseen message's content.
     */
    private static final String DEFAULT_TITLE = "Update";
    private static final String DEFAULT_MESSAGE = "You might have new notifications";


    /**
     * Null when the one-argument constructor is used; it is passed unchanged to
     * FcmNotificationReceiver's click and delete intents.
     */
    private final Integer subEventId;

    /**
     * Handed to FcmNotificationReceiver with the click and delete intents; an empty Intent unless
     * setData replaces it.
     */
    private Intent data = new Intent();
    private final int eventId;
    private boolean handleClick = true;
    private boolean handleDelete = true;
    /**
     * Set by overrideSettings; while true, buildSingleBigStyle keeps the message's own vibration
     * and priority instead of muting and raising them for a pending inbox.
     */
    private boolean isSettingsOverride;
    private boolean forceSingle = false;
    /**
     * Decided in build() and cleared in buildInboxOnly; Sender.send reads it to decide whether to
     * schedule the delayed inbox replacement.
     */
    private boolean isPendingInbox;

    private final NotificationCompat.Builder mNotifyBuilder;
    private String title = DEFAULT_TITLE;
    private String text = DEFAULT_MESSAGE;
    private long[] vibratePattern;

    public FcmNotificationBuilder(int eventId) {
        this(eventId, null);
    }

    public FcmNotificationBuilder(int eventId, @Nullable Integer subEventId) {
        mNotifyBuilder = new NotificationCompat.Builder(App.get());
        vibratePattern = VibratePattern.MEDIUM.getPattern();
        this.eventId = eventId;
        this.subEventId = subEventId;
        // Placeholder title and text are applied up front, so a notification built without
        // setTitle or setText still shows something; auto-cancel removes it when tapped.
        mNotifyBuilder.setSmallIcon(R.mipmap.notification_icon)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(false)
                .setAutoCancel(true);

    }

    /**
     * Rebuilds the notification from storage off the main thread; the click actions and delete()
     * in PlantixNotification call it after changing a message's state.
     */
    public static void updateCurrent() {
        LOG.i("updateCurrent()");
        UpdateTask.run();
    }

    public FcmNotificationBuilder setTitle(@NonNull String title) {
        this.title = title;
        mNotifyBuilder.setContentTitle(title);
        return this;
    }

    public FcmNotificationBuilder setText(@NonNull String text) {
        this.text = text;
        mNotifyBuilder.setContentText(text);
        return this;
    }

    public FcmNotificationBuilder setForceSingle(boolean forceSingle) {
        this.forceSingle = forceSingle;
        return this;
    }

    /**
     * Unlike applySettings, this applies the message's settings whether or not it asks for an
     * override, and it also replaces the title and text with the message's fallback values.
     */
    public FcmNotificationBuilder overrideSettings(FcmMessage from) {
        overrideSettings(from, mNotifyBuilder);
        return this;
    }

    public FcmNotificationBuilder applySettings(FcmMessage from) {
        if (from.isNotifyOverride()) {
            overrideSettings(from, mNotifyBuilder);
        }
        return this;
    }

    public FcmNotificationBuilder setPriority(Priority prio) {
        mNotifyBuilder.setPriority(prio.getAndroidPriority());
        return this;
    }

    /**
     * DEFAULT hands vibration to the system default; any other pattern is set explicitly, and
     * ALARM also adds the default notification sound.
     */
    public FcmNotificationBuilder setVibration(VibratePattern pattern) {
        // Handle Vibration
        if (pattern.equals(VibratePattern.DEFAULT)) {
            mNotifyBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        } else {
            // Are we building an alarm notification?
            mNotifyBuilder.setVibrate(pattern.getPattern());
            if (pattern.equals(VibratePattern.ALARM)) {
                Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                mNotifyBuilder.setSound(notificationSound);
            }
        }
        return this;
    }

    public FcmNotificationBuilder setData(Intent data) {
        this.data = data;
        return this;
    }

    public FcmNotificationBuilder setHandleClick(boolean hdl) {
        handleClick = hdl;
        return this;
    }

    public FcmNotificationBuilder setHandleDelete(boolean hdl) {
        handleDelete = hdl;
        return this;
    }

    /**
     * The style is chosen from the unseen count at build time. Example: with 3 unseen and
     * forceSingle false, isPendingInbox becomes true; with 1 unseen, or with forceSingle true, it
     * stays false. In both cases the single big-text style is built now, and the inbox view is
     * built only later by Sender.send.
     */
    public Sender build() {
        LOG.t("build()");
        FcmMessageStorage fmStore = FcmMessageStorage.getInstance();
        if (!forceSingle && fmStore.getNotSeenCount() > 1) {
            LOG.d("We have multiple notifications for the user. Set InboxStyle");
            isPendingInbox = true;
        } else {
            LOG.d("We only have one notification atm. Set BigStyle.");
            isPendingInbox = false;
        }

        buildSingleBigStyle();

        return new Sender();
    }

    /**
     * Used by UpdateTask: builds the inbox at once and clears isPendingInbox, so send() posts a
     * single time with no delayed follow-up.
     */
    private Sender buildInboxOnly() {
        LOG.t("buildInboxOnly()");
        isPendingInbox = false;
        buildInbox();
        return new Sender();
    }

    private void buildSingleBigStyle() {
        LOG.t("buildSingleBigStyle()");

        NotificationCompat.BigTextStyle bigTextStyle;
        bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title).bigText(text);

        mNotifyBuilder.setStyle(bigTextStyle);

        // Contentintent
        if (handleClick) {
            PendingIntent contentIntent = FcmNotificationReceiver
                    .getClickIntent(NOTIFICATION_ID_INBOX, data, eventId, subEventId);
            mNotifyBuilder.setContentIntent(contentIntent);
        } else {
            mNotifyBuilder.setContentIntent(getDefaultIntent());
        }
        // Deleteintent
        if (handleDelete) {
            PendingIntent deleteIntent = FcmNotificationReceiver.getDeleteIntent(NOTIFICATION_ID_INBOX, data, eventId,
                    subEventId);
            mNotifyBuilder.setDeleteIntent(deleteIntent);
        }

        // Check if we need to send a pending inbox notification

        if (isPendingInbox && !isSettingsOverride) {
            mNotifyBuilder.setVibrate(VibratePattern.NONE.getPattern());
            mNotifyBuilder.setPriority(Priority.MAX.getAndroidPriority());
        }

    }

    /**
     * Adds one line per unseen message, using the handler registered for its event id. A message
     * whose data can't be turned into a PlantixNotification is reported and left out of the lines,
     * but it is still counted in setNumber. The title and text switch to the first converted
     * message's values only while they are still the placeholders.
     */
    private void buildInbox() {
        LOG.t("buildInbox()");
        FcmMessageStorage fcmStore = FcmMessageStorage.getInstance();
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        String inboxTitle = App.getLocalizedResources().getString(R.string.notification_inbox_title);
        inboxStyle.setBigContentTitle(inboxTitle);
        // Keeps the first message that converts successfully, in the order getAllNotSeen returns
        // them.
        PlantixNotification infoLastUnseen = null;

        List<FcmMessage> messagesNotSeen = fcmStore.getAllNotSeen();
        // Set the inbox style content
        for (FcmMessage msg : messagesNotSeen) {
            IFcmEventHandler<FcmMessage> fcmEvent = FcmEvent.getHandler(msg.getEventId());
            try {
                PlantixNotification info = fcmEvent.getPlantixNotification(msg);
                inboxStyle.addLine(info.getText());
                if (infoLastUnseen == null) {
                    infoLastUnseen = info;
                }
            } catch (FcmNotificationDataException e) {
                FirebaseException.printAndReport(e);
            }
        }
        mNotifyBuilder.setPriority(Priority.DEFAULT.getAndroidPriority())
                .setVibrate(VibratePattern.NONE.getPattern())
                .setContentIntent(getDefaultIntent())
                .setDeleteIntent(FcmNotificationReceiver.getMarkAllSeenOnDeleteForInbox(NOTIFICATION_ID_INBOX))
                .setStyle(inboxStyle)
                .setNumber(messagesNotSeen.size());
        if (title.equals(DEFAULT_TITLE) && infoLastUnseen != null) {
            setTitle(infoLastUnseen.getTitle());
        }
        if (text.equals(DEFAULT_MESSAGE) && infoLastUnseen != null) {
            setText(infoLastUnseen.getText());
        }
    }

    /**
     * Ids pass through fromId, so an unknown priority id falls back to DEFAULT and an unknown
     * vibration id falls back to NONE.
     */
    private void overrideSettings(FcmMessage from, NotificationCompat.Builder notification) {
        LOG.t("overrideSettings()");
        isSettingsOverride = true;
        int prio = from.getNotifyPriority();
        int vibratePattern = from.getNotifyVibrate();
        VibratePattern pat = VibratePattern.fromId(vibratePattern);
        notification.setPriority(Priority.fromId(prio).getAndroidPriority());

        // Handle Vibration
        if (pat.equals(VibratePattern.DEFAULT)) {
            notification.setDefaults(Notification.DEFAULT_VIBRATE);
        } else {
            // Are we building an alarm notification?
            notification.setVibrate(pat.getPattern());
            if (pat.equals(VibratePattern.ALARM)) {
                Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                notification.setSound(notificationSound);

            }
        }
        // Goes through the public setters so both the fields and the builder's text change; unless
        // they equal the placeholders, buildInbox will not overwrite them later.
        this.setTitle(from.getNotifyFallbackTitle());
        this.setText(from.getNotifyFallbackText());
    }

    /**
     * Back stack is MainActivity then NotificationActivity. Request code 1 with
     * FLAG_UPDATE_CURRENT means every call reuses and updates the same PendingIntent.
     */
    private PendingIntent getDefaultIntent() {
        LOG.t("getDefaultIntent()");
        Context ctx = App.get();
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(ctx);
        stackBuilder.addNextIntent(MainActivity.getStartIntent(ctx, null));
        stackBuilder.addNextIntent(NotificationActivity.getIntent(ctx));
        return stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Removes the notification under the shared ID; send() calls it when nothing unseen remains.
     */
    public static void dismissAll(Context ctx) {
        LOG.t("dismissAll()");
        NotificationManagerCompat nMan = NotificationManagerCompat.from(ctx);
        nMan.cancel(NOTIFICATION_ID_INBOX);
    }

    private static class UpdateTask extends AsyncTask<Void, Void, Void> {

        public static void run() {
            new UpdateTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The eventId -1 and subEventId 0 given here never reach an intent, because buildInbox
            // sets its own content and delete intents.
            new FcmNotificationBuilder(-1, 0)
                    .buildInboxOnly()
                    .send();
            return null;
        }
    }

    /**
     * Inner class, so it posts this builder's mNotifyBuilder; it is only created by build() or
     * buildInboxOnly.
     */
    public class Sender {
        private Sender() {
        }

        public void send() {
            LOG.i("send()");
            // The count is read at send time, not at build time. Example: if everything was seen
            // between build() and send(), the count is 0 and the notification is cancelled instead
            // of posted.
            final int count = FcmMessageStorage.getInstance().getNotSeenCount();
            boolean send = count > 0;
            if (send) {
                final NotificationManagerCompat nMan = NotificationManagerCompat.from(App.get());

                // Send the real notification
                nMan.notify(NOTIFICATION_ID_INBOX, mNotifyBuilder.build());

                if (isPendingInbox) {
                    // Send the updated notification
                    nMan.notify(NOTIFICATION_ID_INBOX, mNotifyBuilder.build());
                    LOG.d("Have pending inbox notification, will replace single big style with inbox style in 10 seconds ...");
                    // The handler is bound to the main looper, so the delayed check runs on the UI
                    // thread even when send() was called from UpdateTask's background thread.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Rebuilds only if the count is unchanged. Example: with 3 at send
                            // time and still 3 after ten seconds, the inbox replaces the big-text
                            // view; if the count dropped to 0 or rose to 4, nothing is reposted
                            // here.
                            int stillCount = FcmMessageStorage.getInstance().getNotSeenCount();
                            boolean send = stillCount > 0 && stillCount == count;
                            if (send) {
                                buildInbox();
                                nMan.notify(NOTIFICATION_ID_INBOX, mNotifyBuilder.build());
                            } else {
                                LOG.i("Pending inbox notification won't get send. All notifications are seen, or a new notification arrived. This can happen if the user directly clicks the notification.");
                            }
                        }
                    }, TimeValue.ONE_SEC.times(10));
                } else {
                    LOG.d("Won't send a pending inbox update.");
                }
            } else {
                LOG.i("All notifications are seen, while tried to send notification. Will dismiss and not send!");
                FcmNotificationBuilder.dismissAll(App.get());
            }
        }

    }
}
