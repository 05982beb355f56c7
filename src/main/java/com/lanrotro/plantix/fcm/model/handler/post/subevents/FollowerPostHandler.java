/*
 * Turns a post sub-event 4 (FOLLOWER_POST) message into a notification that names the post's
 * creator and the post title, and later handles a click or delete on it. handle stores the
 * FcmPostMessage and parse reads the creator name and id from its data. createNotification and
 * sendNotification then build and send the notification from those fields. FcmPostSubEvent holds
 * one shared instance, so the action and rebuild paths first reload postMessage and the creator
 * fields through applyFcmMessage.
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

public class FollowerPostHandler implements IFcmEventHandler<FcmPostMessage> {
    private static final String KEY_POST_CREATOR_NAME = "postCreatorName";
    private static final String KEY_POST_CREATOR_ID = "postCreatorId";
    private static final PLogger LOG = PLogger.forClass(FollowerPostHandler.class);
    /**
     * parse reads from this field rather than from an argument, so the field must be set before
     * parse runs; handle and applyFcmMessage both set it first.
     */
    private FcmPostMessage postMessage;
    private String postCreatorName = "";
    private String postCreatorId = "";

    @Override
    public IFcmEventHandler<FcmPostMessage> newInstance() {
        return new FollowerPostHandler();
    }

    @Override
    public void handle(@NonNull FcmPostMessage postMessage) throws FcmEventNotHandledException {
        LOG.i("handle()");
        this.postMessage = postMessage;
        // Both flags default to true when unset. When either is off, the message is only marked
        // seen and stored.
        if (AppSettings.PUSH_NOTIFICATIONS_ON.get(true) &&
                AppSettings.NOTIFICATIONS_NOTIFY_FOLLOWER_POST.get(true)) {
            try {
                parse();
                sendNotification();
            } catch (FcmMessageDataNotParselableException e) {
                // Wraps the failure with the POST event id and sub-event id 4, keeping the parse
                // error as the cause.
                FcmEventNotHandledException notHandled = new FcmEventNotHandledException(
                        FcmEvent.POST.eventId, FcmPostSubEvent.FOLLOWER_POST.eventId,
                        "Could not send notification."
                );
                notHandled.initCause(e);
                throw notHandled;
            }
        } else {
            LOG.d("FollowerPost notifications are disabled");
            postMessage.getBaseMessage().setSeenAndStore();
        }
    }

    public void parse() throws FcmMessageDataNotParselableException {
        LOG.t("parse()");
        // The name is read and checked before the id is read. A message with a name but no id
        // updates postCreatorName, leaves postCreatorId holding the previous message's value, and
        // throws for postCreatorId.
        postCreatorName = postMessage.getBaseMessage().getData().getString(KEY_POST_CREATOR_NAME, "");
        if (postCreatorName.isEmpty()) {
            throw new FcmMessageDataNotParselableException(KEY_POST_CREATOR_NAME, " must not be empty");
        }
        postCreatorId = postMessage.getBaseMessage().getData().getString(KEY_POST_CREATOR_ID, "");
        if (postCreatorId.isEmpty()) {
            throw new FcmMessageDataNotParselableException(KEY_POST_CREATOR_ID, " must not be empty");
        }
    }

    private void sendNotification() {
        LOG.t("sendNotification()");
        FcmMessage fcmMessage = postMessage.getBaseMessage();
        // Built only so its title and text can be reused.
        PlantixNotification info = createNotification(fcmMessage);

        FcmNotificationBuilder mBuilder = new FcmNotificationBuilder(isForEvent().eventId, FcmPostSubEvent.FOLLOWER_POST.eventId);
        // The message is stored in the intent data; handleNotificationAction reads an FcmMessage
        // back from its intent with FcmMessage.fromIntent.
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

    @Override
    public PlantixNotification getPlantixNotification(FcmMessage message) throws FcmNotificationDataException {
        LOG.t("getPlantixNotification()");
        // applyFcmMessage must come first because createNotification reads the fields it fills.
        applyFcmMessage(message);
        return createNotification(message);
    }

    private void applyFcmMessage(FcmMessage message) throws FcmNotificationDataException {
        LOG.t("applyFcmMessage()");
        try {
            // postMessage has to be replaced before parse runs, because parse reads the new
            // message's data through this field. The constructor also checks postKey and
            // postTitle.
            postMessage = new FcmPostMessage(message);
            parse();
        } catch (FcmMessageDataNotParselableException e) {
            throw new FcmNotificationDataException(e, "Could not parse fcmMessage to FcmPostMessage.");
        }
    }

    private PlantixNotification createNotification(FcmMessage message) {
        LOG.t("createNotification()");
        Resources resources = App.getLocalizedResources();
        // The title is formatted with the creator's name, and the text with the name and the post
        // title, so the parsed fields and postMessage must be current.
        String title = resources.getString(R.string.fcm_notification_eventId_1_sub_4_title, postCreatorName);
        String text = resources.getString(R.string.fcm_notification_eventId_1_sub_4_content, postCreatorName, postMessage.getPostTitle());

        PlantixNotification.Builder mBuilder = new PlantixNotification.Builder(message);
        mBuilder.setTitle(title)
                .setText(text)
                .setUserId(postCreatorId)
                .setIconRes(R.drawable.vec_post_filter_following)
                .setStandardTextActionPost(postMessage.getPostKey(), null)
                .setStandardImageUser(postCreatorId);
        return mBuilder.build();
    }

    @Override
    public FcmEvent isForEvent() {
        return FcmEvent.POST;
    }

    @Override
    public void handleNotificationAction(@NonNull FcmNotificationReceiver.ACTION action, int subEventId, @NonNull Intent data) throws FcmNotificationNotHandledException {
        // Accepts only sub-event 4; any other id is rejected.
        if (subEventId == FcmPostSubEvent.FOLLOWER_POST.eventId) {
            try {
                FcmMessage message = FcmMessage.fromIntent(data);
                if (message != null) {
                    // Reloads this shared instance from the intent's message before the click
                    // handling reads it. Marking the message seen happens only after that parse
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
                                    action, FcmEvent.POST.eventId, FcmPostSubEvent.FOLLOWER_POST.eventId);
                    }
                } else {
                    // Raised so the catch below wraps it, as the cause, in the not-handled
                    // exception the method declares.
                    throw new FcmNotificationDataException("Could not get FcmMessage from intent! Action: " + action + ", event: " + isForEvent() + ", subEvent: " + subEventId);
                }
            } catch (FcmNotificationDataException e) {
                FcmNotificationNotHandledException notHandled = new FcmNotificationNotHandledException(
                        "handleNotificationAction() called on wrong handler. Handler", action,
                        FcmEvent.POST.eventId, FcmPostSubEvent.FOLLOWER_POST.eventId);
                notHandled.initCause(e);
                throw notHandled;
            }
        } else {
            throw new FcmNotificationNotHandledException(
                    "handleNotificationAction() called on wrong handler. Handler", action,
                    FcmEvent.POST.eventId, FcmPostSubEvent.FOLLOWER_POST.eventId);
        }
    }

    private void handleClick() throws FcmNotificationDataException {
        LOG.t("handleClick()");
        // Uses postMessage and the creator fields just reloaded by applyFcmMessage.
        createNotification(postMessage.getBaseMessage()).onTextClick(App.get(), true);
    }

    private void handleDelete() {
        LOG.t("handleDelete()");
        LOG.i("delete is not implemented.");
    }

}
