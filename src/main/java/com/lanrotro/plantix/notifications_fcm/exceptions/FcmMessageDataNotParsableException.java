/*
 * Raised by getStringValue when a required data key is missing or empty; the message names that
 * key.
 */
package com.lanrotro.plantix.notifications_fcm.exceptions;

public final class FcmMessageDataNotParsableException extends Exception {
    public FcmMessageDataNotParsableException(String key, String message) {
        super("Could not parse key '" + key + "' from FirebaseCloudMessage. Detail: " + message);
    }
}
