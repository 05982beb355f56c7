/*
 * Populates three fields of an OndcProductDetailsActivity: navigation, the analytics service and
 * build information. Each static method writes only its own field and reads nothing, so the three
 * calls can run in any order and may be repeated, with the last value winning. No argument is
 * checked for null, so a null is stored as given. A new injected field would need its own method
 * following the same pattern.
 */
package com.lanrotro.plantix.ondc;

import com.lanrotro.plantix.core.BuildInformation;
import com.lanrotro.plantix.navigation.OndcNavigation;
import com.lanrotro.plantix.tracking.AnalyticsService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OndcProductDetailsActivity_MembersInjector {
  // Overwrites navigation on the activity with the argument.
  public static void injectNavigation(OndcProductDetailsActivity instance,
      OndcNavigation navigation) {
    instance.navigation = navigation;
  }

  // Assigns analyticsService and leaves the other two fields unchanged.
  public static void injectAnalyticsService(OndcProductDetailsActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  // Stores the BuildInformation reference in buildInformation, the third and final field this
  // class sets.
  public static void injectBuildInformation(OndcProductDetailsActivity instance,
      BuildInformation buildInformation) {
    instance.buildInformation = buildInformation;
  }
}
