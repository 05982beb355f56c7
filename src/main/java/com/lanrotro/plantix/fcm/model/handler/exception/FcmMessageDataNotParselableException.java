/*
 * Checked exception for a required FcmMessage data key that is missing or unusable; the message
 * names the key.
 */
package com.lanrotro.plantix.fcm.model.handler.exception;

public class FcmMessageDataNotParselableException extends Exception {
    public FcmMessageDataNotParselableException(String invalidKey, String detailMessage) {
        super("Could not parse key '" + invalidKey + "' from FcmMessage. Detail: " + detailMessage);
    }
}
