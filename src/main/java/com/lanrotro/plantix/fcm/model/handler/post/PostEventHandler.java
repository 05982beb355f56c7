/*
 * Handles top-level POST events by checking the post fields of an incoming FcmMessage and passing
 * it to the sub-event handler picked by the message's sub-event id. Notification actions and
 * notification rebuilds use the same FcmPostSubEvent lookup. When no handler exists for an id, the
 * method throws its matching not-handled or data exception. Incoming messages are dropped with a
 * warning when push notifications are switched off.
 */
package com.lanrotro.plantix.fcm.model.handler.post;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.lanrotro.plantix.AppSettings;
import com.lanrotro.plantix.fcm.FcmNotificationReceiver;
import com.lanrotro.plantix.fcm.model.FcmMessage;
import com.lanrotro.plantix.fcm.model.handler.FcmEvent;
import com.lanrotro.plantix.fcm.model.handler.IFcmEventHandler;
import com.lanrotro.plantix.fcm.model.handler.exception.FcmEventNotHandledException;
import com.lanrotro.plantix.fcm.model.handler.exception.FcmMessageDataNotParselableException;
import com.lanrotro.plantix.fcm.model.handler.exception.FcmNotificationDataException;
import com.lanrotro.plantix.fcm.model.handler.exception.FcmNotificationNotHandledException;
import com.lanrotro.plantix.fcm.model.handler.notification.PlantixNotification;
import com.lanrotro.plantix.forum.log.PLogger;

public class PostEventHandler implements IFcmEventHandler<FcmMessage> {
    private static final PLogger LOG = PLogger.forClass(PostEventHandler.class);
    /**
     * handle sets this field and handleBySub reads the sub-event id from it, so handle must store
     * it first.
     */
    private FcmMessage message;

    @Override
    public IFcmEventHandler<FcmMessage> newInstance() {
        return new PostEventHandler();
    }

    @Override
    public void handle(@NonNull FcmMessage message) throws FcmEventNotHandledException {
        LOG.t("handle()");
        this.message = message;
        if (AppSettings.PUSH_NOTIFICATIONS_ON.get(true)) {
            try {
                // Constructing FcmPostMessage throws when postKey or postTitle is empty, so a
                // message missing either never reaches a sub-event handler.
                FcmPostMessage postMessage = new FcmPostMessage(message);
                handleBySub(postMessage);
            } catch (FcmMessageDataNotParselableException e) {
                // The exception is built from an event id and text only, so the parse failure is
                // attached as its cause to keep the name of the missing key.
                FcmEventNotHandledException notHandled = new FcmEventNotHandledException(isForEvent().eventId, "");
                notHandled.initCause(e);
                throw notHandled;
            }
        } else {
            LOG.w("Push notifications disabled. Won't process.");
        }
    }

    private void handleBySub(FcmPostMessage postMessage) throws FcmEventNotHandledException {
        LOG.t("handleBySub()");
        // A sub-event id of 0 maps to NONE, whose handler is null, so it fails here the same way
        // as an unknown id.
        IFcmEventHandler<FcmPostMessage> handler = FcmPostSubEvent.getHandler(message.getSubEventId());
        if (handler == null) {
            throw new FcmEventNotHandledException(isForEvent().eventId, "No subEventId given! Could not determine postSubEvent handler! FcmMessage: " + message);
        }
        handler.handle(postMessage);
    }

    @Override
    public FcmEvent isForEvent() {
        return FcmEvent.POST;
    }

    @Override
    public void handleNotificationAction(@NonNull FcmNotificationReceiver.ACTION action, int subEventId, @NonNull Intent data) throws FcmNotificationNotHandledException {
        LOG.d("handleNotificationAction()");
        IFcmEventHandler<FcmPostMessage> handler = FcmPostSubEvent.getHandler(subEventId);
        if (handler != null) {
            LOG.d("Forward notification action to handler");
            handler.handleNotificationAction(action, subEventId, data);
        } else {
            throw new FcmNotificationNotHandledException("Could not forward post fcm message to subevent handler!", action, isForEvent().eventId, subEventId);
        }
    }

    @Override
    public PlantixNotification getPlantixNotification(FcmMessage message) throws FcmNotificationDataException {
        LOG.t("getPlantixNotification()");
        // This path does not check the push-notification setting or build an FcmPostMessage; the
        // raw message goes straight to the sub handler.
        IFcmEventHandler<FcmPostMessage> handler = FcmPostSubEvent.getHandler(message.getSubEventId());
        if (handler != null) {
            LOG.d("Forward notification action to handler");
            return handler.getPlantixNotification(message);
        } else {
            throw new FcmNotificationDataException(
                    "Could not forward post fcm message to subevent handler! Message: " + message);
        }
    }
}
