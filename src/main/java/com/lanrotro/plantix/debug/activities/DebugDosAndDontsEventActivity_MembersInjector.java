/*
 * Gives a DebugDosAndDontsEventActivity its NoddyNotificationHandler by writing the passed handler
 * into the activity's field.
 */
package com.lanrotro.plantix.debug.activities;

import com.lanrotro.plantix.remote_notification.NoddyNotificationHandler;

public final class DebugDosAndDontsEventActivity_MembersInjector {
  public static void injectNoddyNotificationHandler(DebugDosAndDontsEventActivity instance,
      NoddyNotificationHandler noddyNotificationHandler) {
    instance.noddyNotificationHandler = noddyNotificationHandler;
  }
}
