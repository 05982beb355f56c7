/*
 * Decides what happens to one incoming FCM message. handle() drops the message, recording an
 * analytics event, when its flavor list excludes this build or when its minFcmVersion exceeds 2
 * without a fallback allowance. Otherwise it picks a handler, stores the message, runs the
 * handler, posts a notification event to any listener and records success. If the handler fails,
 * the fallback handler is tried, and the stored copy is removed only when that fallback also fails
 * or was itself the handler that failed.
 */
package com.lanrotro.plantix.fcm.model;

import android.support.annotation.NonNull;

import com.lanrotro.plantix.fcm.model.handler.FcmEvent;
import com.lanrotro.plantix.fcm.model.handler.IFcmEventHandler;
import com.lanrotro.plantix.fcm.model.handler.exception.FcmEventNotHandledException;
import com.lanrotro.plantix.fcm.model.handler.exception.FcmNotificationDataException;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.notifications.event.NewNotificationEvent;
import com.lanrotro.plantix.util.BuildFlavor;

public class FcmMessageHandler {
    private static final PLogger LOG = PLogger.forClass(FcmMessageHandler.class);
    private final FcmMessage message;

    public FcmMessageHandler(FcmMessage message) {
        this.message = message;
    }


    public void handle() {
        LOG.t("handle()");

        if (!isCorrectFlavor()) {
            LOG.w("FCM Message not applicable for this build. Won't proceed.");
            FcmAnswers.FcmFalseFlavorEvent.send(message);
            return;
        } else if (isOnlyForHigherVersions()) {
            LOG.w("FCM message is for higher version ONLY. Will ignore.");
            FcmAnswers.FcmMessageHighVersion.send(message);
            return;
        }

        IFcmEventHandler<FcmMessage> handler = null;
        try {
            handler = getHandler();
            // The message is stored before the handler runs, so the failure path below has to
            // delete it if no handler copes.
            message.store();
            handler.handle(message);
            // A failure while building the notification event is reported inside sendEvent and
            // does not undo the success recorded next.
            sendEvent(handler);
            FcmAnswers.IncomingFcmMessageEvent.send(message, true);
        } catch (FcmEventNotHandledException e) {
            FirebaseException.printAndReport(e);
            FcmAnswers.IncomingFcmMessageEvent.send(message, false);
            // Retries with the fallback handler unless fallback was the handler that just failed.
            if (!handler.isForEvent().equals(FcmEvent.FALLBACK)) {
                try {
                    FcmEvent.getHandler(FcmEvent.FALLBACK.eventId).handle(message);
                } catch (FcmEventNotHandledException ex) {
                    FirebaseException.printAndReport(ex);
                    message.remove();
                }
            } else {
                LOG.e("Fallback failed.");
                message.remove();
            }
        }
    }

    private void sendEvent(IFcmEventHandler<FcmMessage> handler) {
        LOG.t("sendEvent()");

        // we only send an event if the fcm message was handled successfully
        if (NewNotificationEvent.hasListener()) {
            try {
                NewNotificationEvent.post(handler.getPlantixNotification(message));
            } catch (FcmNotificationDataException e) {
                FirebaseException.printAndReport(e);
            }
        }
    }

    // 2 is the FCM payload version supported by this build
    private boolean isOnlyForHigherVersions() {
        // For example, minFcmVersion 3 with showFallbackOnLowVersion false is ignored. With it
        // true, the message proceeds and getHandler picks the fallback handler.
        return message.getMinFcmVersion() > 2
                && !message.isShowFallbackOnLowVersion();
    }


    @NonNull
    private IFcmEventHandler<FcmMessage> getHandler() {
        LOG.t("getHandler()");
        IFcmEventHandler<FcmMessage> handler;
        // Messages above version 2 that reach this point always get the fallback handler, whatever
        // their eventId.
        if (message.getMinFcmVersion() > 2) {

            handler = FcmEvent.getHandler(FcmEvent.FALLBACK.eventId);
        } else {
            handler = FcmEvent.getHandler(message.getEventId());

            // something goes really wrong!
            if (handler.isForEvent().equals(FcmEvent.FALLBACK)) {
                // fallback is only allowed if minFcmVersion is bigger (check enclosing if statement)
                FcmEventNotHandledException e = new FcmEventNotHandledException(
                        message.getEventId(),
                        message.getSubEventId(),
                        "Could not find applicable handler for this event id!"
                );
                // The problem is only reported; the fallback handler is still returned and used.
                FirebaseException.printAndReport(e);
            }
        }

        return handler;
    }

    private boolean isCorrectFlavor() {

        LOG.t("isCorrectFlavor()");

        boolean isFlavor = true;
        BuildFlavor current = BuildFlavor.getCurrent();
        // An empty flavor list therefore rejects the message on every build.
        if (!message.getFlavors().contains(current)) {
            LOG.w("This fcm event should not be handled by this type of flavor.");
            isFlavor = false;
        }

        return isFlavor;
    }

}
