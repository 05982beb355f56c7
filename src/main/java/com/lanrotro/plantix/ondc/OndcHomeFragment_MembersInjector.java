/*
 * Four static setters each write one dependency straight into an OndcHomeFragment field: location
 * storage, analytics, navigation and an issue-history use case. They share no state and none reads
 * another's field, so they can run in any order.
 */
package com.lanrotro.plantix.ondc;

import com.lanrotro.plantix.domain.ondc.usecase.issue.IsIssueHistoryAccessEnabledUseCase;
import com.lanrotro.plantix.location.LocationStorage;
import com.lanrotro.plantix.navigation.OndcNavigation;
import com.lanrotro.plantix.tracking.AnalyticsService;

public final class OndcHomeFragment_MembersInjector {
  public static void injectLocationStorage(OndcHomeFragment instance,
      LocationStorage locationStorage) {
    instance.locationStorage = locationStorage;
  }

  public static void injectAnalyticsService(OndcHomeFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectNavigation(OndcHomeFragment instance, OndcNavigation navigation) {
    instance.navigation = navigation;
  }

  /**
   * The use case goes into a field named isIssueHistoryEnabled rather than one named after its
   * type, so renaming that field means changing this method too.
   */
  public static void injectIsIssueHistoryEnabled(OndcHomeFragment instance,
      IsIssueHistoryAccessEnabledUseCase isIssueHistoryEnabled) {
    instance.isIssueHistoryEnabled = isIssueHistoryEnabled;
  }
}
