/*
 * Handles FCM messages whose event id matches no other handler. handle shows a system notification
 * shaped by the message itself, unless pushes are switched off. getPlantixNotification builds the
 * in-app entry from the message's fallback title and text. The notification is built with click
 * and delete handling off.
 */
package com.lanrotro.plantix.fcm.model.handler;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.lanrotro.plantix.AppSettings;
import com.lanrotro.plantix.fcm.FcmNotificationReceiver;
import com.lanrotro.plantix.fcm.model.FcmMessage;
import com.lanrotro.plantix.fcm.model.handler.exception.FcmNotificationDataException;
import com.lanrotro.plantix.fcm.model.handler.notification.FcmNotificationBuilder;
import com.lanrotro.plantix.fcm.model.handler.notification.PlantixNotification;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;

class FallbackHandler implements IFcmEventHandler<FcmMessage> {
    private static final PLogger LOG = PLogger.forClass(FallbackHandler.class);

    /**
     * Holds the last message passed to handle or getPlantixNotification; sendNotification reads
     * it, so handle must set it first.
     */
    private FcmMessage message;

    @Override
    public IFcmEventHandler<FcmMessage> newInstance() {
        return new FallbackHandler();
    }

    @Override
    public void handle(@NonNull FcmMessage message) {
        LOG.t("handle()");
        this.message = message;
        // With pushes off, the message is only logged. It is neither marked seen nor stored here.
        if (!AppSettings.PUSH_NOTIFICATIONS_ON.get(true)) {
            // Pushes are deactivated
            LOG.w("Push notifications disabled. Won't process.");
        } else {
            sendNotification();
        }
    }

    private void sendNotification() {
        FcmNotificationBuilder mBuilder = new FcmNotificationBuilder(FcmEvent.FALLBACK.eventId);
        // The notification carries FALLBACK's event id, and overrideSettings takes its appearance
        // from the message rather than from handler defaults.
        mBuilder.overrideSettings(message)
                .setHandleClick(false)
                .setHandleDelete(false)
                .build()
                .send();
    }

    @Override
    public FcmEvent isForEvent() {
        return FcmEvent.FALLBACK;
    }

    @Override
    public void handleNotificationAction(@NonNull FcmNotificationReceiver.ACTION action, int subEventId, @NonNull Intent data) {
        // Should not be called, cause we set handleClick = false and handleDelete = false.
        FirebaseException.printAndReport(FallbackHandler.class.getSimpleName() + " called to handle notification action! subEventId: " + subEventId);
    }

    @Override
    public PlantixNotification getPlantixNotification(FcmMessage message) throws FcmNotificationDataException {
        this.message = message;
        PlantixNotification.Builder mBuilder = new PlantixNotification.Builder(message);
        // Title and text come only from the message's fallback fields; nothing is parsed from its
        // data, so this cannot fail on missing keys.
        return mBuilder.setTitle(message.getNotifyFallbackTitle()).setText(message.getNotifyFallbackText()).build();
    }
}
