/*
 * Turns FOLLOWER event messages into a system notification and an in-app PlantixNotification, and
 * handles taps and dismissals on that notification. parse reads followerId and followerName from
 * the message data into fields, and both must be non-empty. handle runs parse then
 * sendNotification. getPlantixNotification runs parse through applyFcmMessage, then
 * createNotification. createNotification reads those fields, so parse must succeed first on the
 * same instance. sendNotification packs the message into the notification's intent, and
 * handleNotificationAction restores it from that intent. It then marks the message seen and
 * dispatches on the action.
 */
package com.lanrotro.plantix.fcm.model.handler.follower;

import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.AppSettings;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.fcm.FcmNotificationReceiver;
import com.lanrotro.plantix.fcm.model.FcmMessage;
import com.lanrotro.plantix.fcm.model.handler.FcmEvent;
import com.lanrotro.plantix.fcm.model.handler.IFcmEventHandler;
import com.lanrotro.plantix.fcm.model.handler.exception.FcmEventNotHandledException;
import com.lanrotro.plantix.fcm.model.handler.exception.FcmMessageDataNotParselableException;
import com.lanrotro.plantix.fcm.model.handler.exception.FcmNotificationDataException;
import com.lanrotro.plantix.fcm.model.handler.exception.FcmNotificationNotHandledException;
import com.lanrotro.plantix.fcm.model.handler.notification.FcmNotificationBuilder;
import com.lanrotro.plantix.fcm.model.handler.notification.PlantixNotification;
import com.lanrotro.plantix.fcm.model.handler.notification.Priority;
import com.lanrotro.plantix.fcm.model.handler.notification.VibratePattern;
import com.lanrotro.plantix.forum.log.PLogger;

public class NewFollowerHandler implements IFcmEventHandler<FcmMessage> {
    private static final PLogger LOG = PLogger.forClass(NewFollowerHandler.class);
    private static final String KEY_FOLLOWER_ID = "followerId";
    private static final String KEY_FOLLOWER_NAME = "followerName";
    /**
     * message, followerId and followerName are per-message state written by parse; newInstance
     * gives each message a fresh handler so they do not mix.
     */
    private FcmMessage message;
    private String followerId = "";
    private String followerName = "";

    @Override
    public IFcmEventHandler<FcmMessage> newInstance() {
        return new NewFollowerHandler();
    }

    @Override
    public void handle(@NonNull FcmMessage message) throws FcmEventNotHandledException {
        LOG.t("handle()");
        this.message = message;
        // Two settings gate this: global pushes and NOTIFICATIONS_NOTIFY_POST_ANSWER. If either
        // reads false, no notification is shown.
        if (!AppSettings.PUSH_NOTIFICATIONS_ON.get(true) || !AppSettings.NOTIFICATIONS_NOTIFY_POST_ANSWER.get(true)) {
            LOG.d("NewFollower notifications are disabled");
            // When disabled, the message is still marked seen and stored, just without showing
            // anything.
            message.setSeenAndStore();
        } else {
            try {
                parse();
                sendNotification();
            } catch (FcmMessageDataNotParselableException e) {
                // The parse failure becomes the cause of an FcmEventNotHandledException with
                // FOLLOWER's id. For data {followerId: "42", followerName: ""}, parse throws for
                // followerName, and handle rethrows with event id 2.
                FcmEventNotHandledException notHandledException = new FcmEventNotHandledException(FcmEvent.FOLLOWER.eventId, "Could not send notification.");
                notHandledException.initCause(e);
                throw notHandledException;
            }
        }
    }

    private void parse() throws FcmMessageDataNotParselableException {
        LOG.t("parse()");
        // Missing keys read as empty strings, so absence and an empty value both fail the checks
        // below the same way.
        followerId = message.getData().getString(KEY_FOLLOWER_ID, "");
        followerName = message.getData().getString(KEY_FOLLOWER_NAME, "");
        // followerId is checked first, so a message lacking both keys reports followerId.
        if (followerId.isEmpty()) {
            throw new FcmMessageDataNotParselableException(KEY_FOLLOWER_ID, message.toString());
        }
        if (followerName.isEmpty()) {
            throw new FcmMessageDataNotParselableException(KEY_FOLLOWER_NAME, message.toString());
        }
    }

    private void applyFcmMessage(FcmMessage message) throws FcmNotificationDataException {
        LOG.t("applyFcmMessage()");
        try {
            // The field must be set before parse, because parse reads this.message rather than a
            // parameter.
            this.message = message;
            parse();
        } catch (FcmMessageDataNotParselableException e) {
            throw new FcmNotificationDataException(e, "Could not parse fcmMessage to FcmPostMessage.");
        }
    }

    @Override
    public PlantixNotification getPlantixNotification(FcmMessage message) throws FcmNotificationDataException {
        LOG.t("getPlantixNotification()");
        applyFcmMessage(message);
        // The follower name and id come from the fields just parsed; the message argument only
        // seeds the Builder.
        return createNotification(message);
    }

    @NonNull
    private PlantixNotification createNotification(FcmMessage message) {
        LOG.t("createNotification()");
        Resources resources = App.getLocalizedResources();
        String title = resources.getString(R.string.fcm_notification_eventId_2_sub_1_title);
        // The name fills the format argument of the localized content string, and the same text is
        // reused for the system notification.
        String largeText = resources.getString(R.string.fcm_notification_eventId_2_sub_1_content, followerName);

        PlantixNotification.Builder mBuilder = new PlantixNotification.Builder(message);
        mBuilder.setText(largeText)
                .setTitle(title)
                .setIconRes(R.drawable.vec_notification_following)
                .setUserId(followerId)
                .setStandardImageUser(followerId)
                .setStandardTextActionUser(followerId);
        return mBuilder.build();
    }

    private void sendNotification() {
        LOG.t("sendNotification()");
        PlantixNotification info = createNotification(message);

        // Sub-event 1 is the only one this handler sends, and handleNotificationAction accepts
        // only that value.
        FcmNotificationBuilder mBuilder = new FcmNotificationBuilder(isForEvent().eventId, 1);
        // The whole message is written into the notification's intent, which is where
        // handleNotificationAction later reads it back with fromIntent.
        mBuilder.setData(message.toIntent(new Intent()))
                .setHandleClick(true)
                .setHandleDelete(true)
                .setPriority(Priority.HIGH)
                .setVibration(VibratePattern.MEDIUM)
                .setTitle(info.getTitle())
                .setText(info.getText())
                .applySettings(message);
        mBuilder.build().send();
    }

    @Override
    public FcmEvent isForEvent() {
        return FcmEvent.FOLLOWER;
    }

    @Override
    public void handleNotificationAction(@NonNull FcmNotificationReceiver.ACTION action, int subEventId, @NonNull Intent data) throws FcmNotificationNotHandledException {
        LOG.t("handleNotificationAction()");
        // Any sub-event other than 1 is rejected before the intent is read.
        if (subEventId != 1) {
            throw new FcmNotificationNotHandledException("handleNotificationAction() called on wrong handler. Handler", action, FcmEvent.FOLLOWER.eventId, 1);
        }
        try {
            FcmMessage message = FcmMessage.fromIntent(data);
            if (message == null) {
                throw new FcmNotificationDataException("Could not get FcmMessage from intent! Action: " + action + ", event: " + isForEvent() + ", subEvent: " + subEventId);
            }
            // Parsing fills followerId and followerName, which handleClick needs through
            // createNotification.
            applyFcmMessage(message);
            // Marked seen before dispatch, so both a click and a dismissal record the message as
            // seen.
            message.setSeenAndStore();

            switch (action) {
                case CLICK:
                    handleClick();
                    break;
                case DELETE:
                    handleDelete();
                    break;
                default:
                    throw new FcmNotificationNotHandledException("Can handle this action! Did you forget to implement it?", action, FcmEvent.FOLLOWER.eventId, -1);
            }
        } catch (FcmNotificationDataException e) {
            // Data problems, including a null message from the intent, are rethrown as
            // FcmNotificationNotHandledException with the original as cause.
            FcmNotificationNotHandledException notHandledException = new FcmNotificationNotHandledException("handleNotificationAction() called on wrong handler. Handler", action, FcmEvent.FOLLOWER.eventId, -1);
            notHandledException.initCause(e);
            throw notHandledException;
        }
    }

    private void handleClick() throws FcmNotificationDataException {
        LOG.t("handleClick()");
        // Rebuilds the in-app notification, whose text action targets the follower's user id, and
        // runs that action with the application context.
        createNotification(message).onTextClick(App.get(), true);
    }

    /**
     * A dismissal needs nothing beyond the seen flag already stored in handleNotificationAction.
     */
    private void handleDelete() {
        LOG.t("handleDelete()");
    }
}
