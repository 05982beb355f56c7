/*
 * Checked exception for an FCM message a handler refused or could not process. Only the event id
 * is kept as a field. The second constructor adds the sub-event id to the text but does not store
 * it.
 */
package com.lanrotro.plantix.fcm.model.handler.exception;

public class FcmEventNotHandledException extends Exception {
    private final int eventId;

    public FcmEventNotHandledException(int eventId, String detailMessage) {
        super(
                "FcmEvent was not handled by handler with eventId: " +
                eventId +
                ". DetailMessage: " +
                detailMessage
        );
        this.eventId = eventId;
    }

    public FcmEventNotHandledException(int eventId, int subEventId, String detailMessage) {
        super(
                "FcmEvent was not handled by subhandler with eventId: " +
                        eventId +
                " and subEventId: " +
                        subEventId +
                ". DetailMessage: " +
                        detailMessage
        );
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }
}
