/*
 * Static setters that write injected dependencies straight into CarnotActivity's fields, so those
 * fields must be reachable from this package.
 */
package com.lanrotro.plantix.carnot;

import com.lanrotro.plantix.tracking.AnalyticsService;
import com.lanrotro.plantix.uxcam.UXCamTracking;

public final class CarnotActivity_MembersInjector {
  /**
   * Plain field assignment, with no null check or ordering against the other setter.
   */
  public static void injectAnalyticsService(CarnotActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectUxCamTracking(CarnotActivity instance, UXCamTracking uxCamTracking) {
    instance.uxCamTracking = uxCamTracking;
  }
}
