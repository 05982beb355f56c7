/*
 * Two static setters write a FieldScoutingNavigation and an AnalyticsService straight into the
 * fields of a PestScoutingYellowStemBorerActivity. Each one overwrites the field with whatever it
 * is passed, with no check. A null instance makes either setter throw NullPointerException.
 */
package com.lanrotro.plantix.field_monitoring;

import com.lanrotro.plantix.navigation.FieldScoutingNavigation;
import com.lanrotro.plantix.tracking.AnalyticsService;

public final class PestScoutingYellowStemBorerActivity_MembersInjector {
  public static void injectNavigation(PestScoutingYellowStemBorerActivity instance,
      FieldScoutingNavigation navigation) {
    instance.navigation = navigation;
  }

  public static void injectAnalyticsService(PestScoutingYellowStemBorerActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
