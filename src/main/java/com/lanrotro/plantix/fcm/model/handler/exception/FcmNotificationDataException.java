/*
 * Checked exception for a stored message whose data cannot become a PlantixNotification,
 * optionally keeping the cause.
 */
package com.lanrotro.plantix.fcm.model.handler.exception;

public class FcmNotificationDataException extends Exception {
  public FcmNotificationDataException(Throwable cause, String message) {
    super(message, cause);
  }

  public FcmNotificationDataException(String exceptionMessage) {
    super(exceptionMessage);
  }
}
