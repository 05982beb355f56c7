/*
 * Fills two fields of an OndcIssuesActivity: one for analytics and one for the UXCam tracking
 * helper. Each method writes only its own field, so the two calls may run in either order. Neither
 * method checks for null.
 */
package com.lanrotro.plantix.ondc;

import com.lanrotro.plantix.tracking.AnalyticsService;
import com.lanrotro.plantix.uxcam.UXCamTracking;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OndcIssuesActivity_MembersInjector {
  // Overwrites analyticsService on the instance with the argument.
  public static void injectAnalyticsService(OndcIssuesActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  // Overwrites uxCamTracking on the instance, leaving analyticsService untouched.
  public static void injectUxCamTracking(OndcIssuesActivity instance,
      UXCamTracking uxCamTracking) {
    instance.uxCamTracking = uxCamTracking;
  }
}
