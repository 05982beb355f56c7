/*
 * Turns a post sub-event 5 (FOLLOWER_COMMENT) message into a notification whose text names the
 * commenter, and later handles a click or delete on that notification. A message passes through
 * handle, parse, createNotification and sendNotification, and instance fields hold the commenter
 * values and postMessage between those steps. FcmPostSubEvent keeps one shared instance, so the
 * action and rebuild paths first reload these fields through applyFcmMessage from the message they
 * receive.
 */
package com.lanrotro.plantix.fcm.model.handler.post.subevents;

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
import com.lanrotro.plantix.fcm.model.handler.post.FcmPostMessage;
import com.lanrotro.plantix.fcm.model.handler.post.FcmPostSubEvent;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.StringMapData;

public class FollowerCommentHandler implements IFcmEventHandler<FcmPostMessage> {
    private static final String KEY_COMMENTER_ID = "commenterId";
    private static final String KEY_COMMENTER_NAME = "commenterName";
    private static final String KEY_COMMENTEND_ID = "commentId";
    private static final PLogger LOG = PLogger.forClass(FollowerCommentHandler.class);
    /**
     * handle sets this from its argument, applyFcmMessage replaces it with a new FcmPostMessage,
     * and createNotification reads the post key from it.
     */
    private FcmPostMessage postMessage;

    /**
     * Start empty, and each parse call overwrites all three together.
     */
    private String commenterId = "";
    private String commenterName = "";
    private String commentId = "";


    @Override
    public IFcmEventHandler<FcmPostMessage> newInstance() {
        return new FollowerCommentHandler();
    }

    @Override
    public void handle(@NonNull FcmPostMessage postMessage) throws FcmEventNotHandledException {
        LOG.i("handle()");
        this.postMessage = postMessage;
        // Both AppSettings flags default to true when unset. If either is off, the message is only
        // marked seen and stored, and no notification is shown.
        if (AppSettings.PUSH_NOTIFICATIONS_ON.get(true) &&
                AppSettings.NOTIFICATIONS_NOTIFY_FOLLOWER_POST.get(true)) {
            try {
                // parse must run before sendNotification because createNotification reads the
                // commenter fields that parse fills.
                StringMapData data = postMessage.getBaseMessage().getData();
                parse(data);
                sendNotification();
            } catch (FcmMessageDataNotParselableException e) {
                // Wraps the failure with the POST event id and sub-event id 5, keeping the parse
                // error, which names the missing key, as the cause.
                FcmEventNotHandledException notHandled = new FcmEventNotHandledException(
                        FcmEvent.POST.eventId, FcmPostSubEvent.FOLLOWER_COMMENT.eventId,
                        "Could not send notification."
                );
                notHandled.initCause(e);
                throw notHandled;
            }
        } else {
            LOG.d("FollowerComments notifications are disabled");
            postMessage.getBaseMessage().setSeenAndStore();
        }
    }

    public void parse(StringMapData data) throws FcmMessageDataNotParselableException {
        // All three values are read, with an empty-string default, before any check runs. After a
        // failure the fields therefore hold this message's values, and the first empty value in
        // check order decides which key is reported.
        commenterId = data.getString(KEY_COMMENTER_ID, "");
        commenterName = data.getString(KEY_COMMENTER_NAME, "");
        commentId = data.getString(KEY_COMMENTEND_ID, "");

        if (commenterId.isEmpty()) {
            throwNotParselable(KEY_COMMENTER_ID);
        }
        if (commenterId.isEmpty()) {
            throwNotParselable(KEY_COMMENTEND_ID);
        }
        if (commenterName.isEmpty()) {
            throwNotParselable(KEY_COMMENTER_NAME);
        }
        if (commentId.isEmpty()) {
            throwNotParselable(KEY_COMMENTEND_ID);
        }
    }

    /**
     * Always throws, so each call ends parse at the first check that fails.
     */
    private boolean throwNotParselable(String key) throws FcmMessageDataNotParselableException {
        throw new FcmMessageDataNotParselableException(key, " must not be empty");
    }

    private void sendNotification() {
        LOG.t("sendNotification()");
        FcmMessage fcmMessage = postMessage.getBaseMessage();
        // The full PlantixNotification is built only so its title and text can be reused for the
        // system notification.
        PlantixNotification info = createNotification(fcmMessage);

        FcmNotificationBuilder mBuilder = new FcmNotificationBuilder(isForEvent().eventId, FcmPostSubEvent.FOLLOWER_COMMENT.eventId);
        // The message goes into the intent data; handleNotificationAction later reads an
        // FcmMessage back from its intent with FcmMessage.fromIntent.
        mBuilder.setData(fcmMessage.toIntent(new Intent()))
                .setHandleClick(true)
                .setHandleDelete(true)
                .setPriority(Priority.HIGH)
                .setVibration(VibratePattern.MEDIUM)
                .setTitle(info.getTitle())
                .setText(info.getText())
                .applySettings(fcmMessage);

        mBuilder.build().send();
    }

    @NonNull
    private PlantixNotification createNotification(FcmMessage message) {
        LOG.t("createNotification()");
        // Needs parse to have filled the commenter fields and postMessage to be set. The title
        // string takes no arguments, and the text is formatted with the commenter's name.
        Resources resources = App.getLocalizedResources();
        String title = resources.getString(R.string.fcm_notification_eventId_1_sub_5_title);
        String text = resources.getString(R.string.fcm_notification_eventId_1_sub_5_content, commenterName);

        PlantixNotification.Builder mBuilder = new PlantixNotification.Builder(message);
        mBuilder.setText(text)
                .setTitle(title)
                .setIconRes(R.drawable.vec_post_filter_subcomment_following)
                .setUserId(commenterId)
                .setStandardImageUser(commenterId)
                .setStandardTextActionPost(postMessage.getPostKey(), commentId);
        return mBuilder.build();
    }

    @Override
    public FcmEvent isForEvent() {
        return FcmEvent.POST;
    }

    @Override
    public void handleNotificationAction(@NonNull FcmNotificationReceiver.ACTION action, int subEventId, @NonNull Intent data) throws FcmNotificationNotHandledException {
        // Only sub-event 5 is accepted; any other id is rejected with
        // FcmNotificationNotHandledException.
        if (subEventId == FcmPostSubEvent.FOLLOWER_COMMENT.eventId) {
            try {
                FcmMessage message = FcmMessage.fromIntent(data);
                if (message != null) {
                    // Reloads postMessage and the commenter fields from the intent's message
                    // before anything reads them, because this shared instance may still hold
                    // another message's values. The message is marked seen only after that parse
                    // succeeds.
                    applyFcmMessage(message);
                    message.setSeenAndStore();
                    switch (action) {
                        case CLICK:
                            handleClick();
                            break;
                        case DELETE:
                            handleDelete();
                            break;
                        default:
                            throw new FcmNotificationNotHandledException(
                                    "Can handle this action! Did you forget to implement it?",
                                    action, FcmEvent.POST.eventId, FcmPostSubEvent.FOLLOWER_COMMENT.eventId);
                    }
                } else {
                    // A missing message is raised as FcmNotificationDataException so the catch
                    // below wraps it, as the cause, in the not-handled exception the method
                    // declares.
                    throw new FcmNotificationDataException("Could not get FcmMessage from intent! Action: " + action + ", event: " + isForEvent() + ", subEvent: " + subEventId);
                }
            } catch (FcmNotificationDataException e) {
                FcmNotificationNotHandledException notHandled = new FcmNotificationNotHandledException(
                        "handleNotificationAction() called on wrong handler. Handler", action,
                        FcmEvent.POST.eventId, FcmPostSubEvent.FOLLOWER_COMMENT.eventId);
                notHandled.initCause(e);
                throw notHandled;
            }
        } else {
            throw new FcmNotificationNotHandledException(
                    "handleNotificationAction() called on wrong handler. Handler", action,
                    FcmEvent.POST.eventId, FcmPostSubEvent.FOLLOWER_COMMENT.eventId);
        }
    }

    private void applyFcmMessage(FcmMessage message) throws FcmNotificationDataException {
        LOG.t("applyFcmMessage()");
        try {
            // The FcmPostMessage constructor checks postKey and postTitle, then parse checks the
            // commenter fields; either failure becomes FcmNotificationDataException with the parse
            // error kept.
            postMessage = new FcmPostMessage(message);
            parse(message.getData());
        } catch (FcmMessageDataNotParselableException e) {
            throw new FcmNotificationDataException(e, "Could not parse fcmMessage to FcmPostMessage.");
        }
    }

    @Override
    public PlantixNotification getPlantixNotification(FcmMessage message) throws FcmNotificationDataException {
        LOG.t("getPlantixNotification()");
        // applyFcmMessage must come first because createNotification reads the fields it sets.
        applyFcmMessage(message);
        return createNotification(message);
    }

    private void handleClick() throws FcmNotificationDataException {
        LOG.t("handleClick()");
        // Relies on handleNotificationAction having just reloaded postMessage and the commenter
        // fields through applyFcmMessage.
        createNotification(postMessage.getBaseMessage()).onTextClick(App.get(), true);
    }

    private void handleDelete() {
        LOG.t("handleDelete()");
    }
}
