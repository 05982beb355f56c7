/*
 * Static setters that each assign one dependency straight into a PlantProtectionProductActivity
 * field: analytics service, UXCam tracking and navigation. Nothing is null-checked, so whatever
 * value is passed, including null, lands in the field.
 */
package com.lanrotro.plantix.plant_protection_product;

import com.lanrotro.plantix.navigation.PlantProtectionProductNavigation;
import com.lanrotro.plantix.tracking.AnalyticsService;
import com.lanrotro.plantix.uxcam.UXCamTracking;

public final class PlantProtectionProductActivity_MembersInjector {
  public static void injectAnalyticsService(PlantProtectionProductActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectUxCam(PlantProtectionProductActivity instance, UXCamTracking uxCam) {
    instance.uxCam = uxCam;
  }

  public static void injectNavigation(PlantProtectionProductActivity instance,
      PlantProtectionProductNavigation navigation) {
    instance.navigation = navigation;
  }
}
