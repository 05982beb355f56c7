/*
 * Static helpers that inject a ProfitCalculatorActivity by writing each dependency straight into
 * one of its fields: one method sets the analytics service and the other sets the UXCam tracking.
 * Neither method checks for null, and the two may be called in either order.
 */
package com.lanrotro.plantix.profit_calculator;

import com.lanrotro.plantix.tracking.AnalyticsService;
import com.lanrotro.plantix.uxcam.UXCamTracking;

public final class ProfitCalculatorActivity_MembersInjector {
  public static void injectAnalyticsService(ProfitCalculatorActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectUxCamTracking(ProfitCalculatorActivity instance,
      UXCamTracking uxCamTracking) {
    instance.uxCamTracking = uxCamTracking;
  }
}
