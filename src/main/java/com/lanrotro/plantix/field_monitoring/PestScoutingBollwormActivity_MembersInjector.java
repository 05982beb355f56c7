/*
 * Static helpers that write the navigation and analytics service dependencies directly into a
 * PestScoutingBollwormActivity, replacing whatever those fields held.
 */
package com.lanrotro.plantix.field_monitoring;

import com.lanrotro.plantix.navigation.FieldScoutingNavigation;
import com.lanrotro.plantix.tracking.AnalyticsService;

public final class PestScoutingBollwormActivity_MembersInjector {
  public static void injectNavigation(PestScoutingBollwormActivity instance,
      FieldScoutingNavigation navigation) {
    instance.navigation = navigation;
  }

  public static void injectAnalyticsService(PestScoutingBollwormActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
