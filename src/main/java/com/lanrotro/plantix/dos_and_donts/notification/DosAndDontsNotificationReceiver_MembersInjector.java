/*
 * Static setters that write injected values straight into the receiver's appContext and
 * analyticsService fields, so those fields must be reachable from this package; each call simply
 * overwrites the field.
 */
package com.lanrotro.plantix.dos_and_donts.notification;

import android.content.Context;

import com.lanrotro.plantix.tracking.AnalyticsService;

public final class DosAndDontsNotificationReceiver_MembersInjector {
  public static void injectAppContext(DosAndDontsNotificationReceiver instance,
      Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectAnalyticsService(DosAndDontsNotificationReceiver instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
