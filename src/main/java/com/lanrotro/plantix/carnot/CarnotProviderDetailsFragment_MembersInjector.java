/*
 * Writes the injected analytics service directly into CarnotProviderDetailsFragment's field, with
 * no check of the value passed.
 */
package com.lanrotro.plantix.carnot;

import com.lanrotro.plantix.tracking.AnalyticsService;

public final class CarnotProviderDetailsFragment_MembersInjector {
  public static void injectAnalyticsService(CarnotProviderDetailsFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
