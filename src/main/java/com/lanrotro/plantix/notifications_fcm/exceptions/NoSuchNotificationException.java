/*
 * Signals that no notification matches an eventId/subEventId pair; both numbers go into the
 * message.
 */
package com.lanrotro.plantix.notifications_fcm.exceptions;

public class NoSuchNotificationException extends Exception {
	public NoSuchNotificationException(final int eventId, final int subEventId) {
		super("Could not find applicable notification for eventId: " + eventId + " and subEventId: " + subEventId);
	}
}
