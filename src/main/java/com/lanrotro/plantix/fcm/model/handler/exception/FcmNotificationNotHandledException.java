/*
 * Checked exception raised when a click or dismissal on a notification cannot be handled. The
 * action, event id, sub-event id and optional detail go only into the message text; nothing is
 * kept as a field.
 */
package com.lanrotro.plantix.fcm.model.handler.exception;

import com.lanrotro.plantix.fcm.FcmNotificationReceiver;

public class FcmNotificationNotHandledException extends Exception {

    public FcmNotificationNotHandledException(String message, FcmNotificationReceiver.ACTION action, int eventId, int subEventId) {
        super("Could not handle fcm notification for action " + action + " on event: " + eventId + "(sub: " + subEventId + ") Detail: " + message);
    }

    public FcmNotificationNotHandledException(FcmNotificationReceiver.ACTION action, int eventId, int subEventId) {
        super("Could not handle fcm notification for action " + action + " on event: " + eventId + "(sub: " + subEventId + ")");
    }
}
