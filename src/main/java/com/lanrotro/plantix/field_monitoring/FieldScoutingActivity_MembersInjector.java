/*
 * Static helpers that each assign one dependency (navigation, the analytics service or uxCam)
 * straight into a FieldScoutingActivity field. Those fields must be reachable from this package,
 * and each call overwrites the field's current value.
 */
package com.lanrotro.plantix.field_monitoring;

import com.lanrotro.plantix.navigation.FieldScoutingNavigation;
import com.lanrotro.plantix.tracking.AnalyticsService;
import com.lanrotro.plantix.uxcam.UXCamTracking;

public final class FieldScoutingActivity_MembersInjector {
  public static void injectNavigation(FieldScoutingActivity instance,
      FieldScoutingNavigation navigation) {
    instance.navigation = navigation;
  }

  public static void injectAnalyticsService(FieldScoutingActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectUxCam(FieldScoutingActivity instance, UXCamTracking uxCam) {
    instance.uxCam = uxCam;
  }
}
