package com.lanrotro.plantix.fcm.model.handler;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.lanrotro.plantix.fcm.FcmNotificationReceiver;
import com.lanrotro.plantix.fcm.model.FcmMessage;
import com.lanrotro.plantix.fcm.model.handler.exception.FcmEventNotHandledException;
import com.lanrotro.plantix.fcm.model.handler.exception.FcmNotificationDataException;
import com.lanrotro.plantix.fcm.model.handler.exception.FcmNotificationNotHandledException;
import com.lanrotro.plantix.fcm.model.handler.notification.PlantixNotification;

/**
 * This is the contract for per-event push handlers. Implementations may keep state about the
 * current message in fields, as NewFollowerHandler does. For that reason callers get instances
 * through FcmEvent.getHandler, which calls newInstance, rather than using the enum's shared
 * instance. MESSAGE only types handle(); getPlantixNotification always takes an FcmMessage.
 */
public interface IFcmEventHandler<MESSAGE> {
    /**
     * Handles an incoming FCM message.
     *
     * @param message the FCM-message of the incoming push notification
     * @throws FcmEventNotHandledException thrown if the content was not legit or handled
     */
    void handle(@NonNull MESSAGE message) throws FcmEventNotHandledException;

    /**
     * This will give you a handler just for this special event.
     * This is because handlers are obtained through an enum.
     *
     * @return a new instance of a handler
     */
    IFcmEventHandler<MESSAGE> newInstance();

    /**
     * This returns the proper event for this handler
     *
     * @return the event this handler is made for
     */
    FcmEvent isForEvent();

    /**
     * When you receive a notification click or a dismiss you shall handle it in here
     * Do not forget to check the proper subEventId!
     *
     * @param action   the action you have to handle
     * @param subEventId if you have multiple stages of notifications. For example if you send like three push notifications for one event.
     *                 You can give every notification a different subEventId and deal with it accordingly
     * @param data     this intent holds the data of the incoming event. That you put in earlier in the Intent.
     * @throws FcmNotificationNotHandledException whenever something about the passed parameter was not ok
     */
    void handleNotificationAction(@NonNull FcmNotificationReceiver.ACTION action, int subEventId, @NonNull Intent data) throws FcmNotificationNotHandledException;

    /**
     * Creates the PlantixNotification for the given message.
     *
     * @param message the stored FCM-message
     * @return the notification describing the message
     * @throws FcmNotificationDataException if the message data could not be used
     */
    PlantixNotification getPlantixNotification(FcmMessage message) throws FcmNotificationDataException;
}
