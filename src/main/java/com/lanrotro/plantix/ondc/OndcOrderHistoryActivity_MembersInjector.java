/*
 * Assigns two separate fields of an OndcOrderHistoryActivity: navigation, and the use case named
 * for issue-history access. The methods share no state beyond the instance they are given, so
 * either may be called first. Arguments are stored unchecked, so null is stored too.
 */
package com.lanrotro.plantix.ondc;

import com.lanrotro.plantix.domain.ondc.usecase.issue.IsIssueHistoryAccessEnabledUseCase;
import com.lanrotro.plantix.navigation.OndcNavigation;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OndcOrderHistoryActivity_MembersInjector {
  // Overwrites the activity's navigation field with the argument.
  public static void injectNavigation(OndcOrderHistoryActivity instance,
      OndcNavigation navigation) {
    instance.navigation = navigation;
  }

  // Stores the use case under the field name isIssueHistoryEnabled, which differs from the type's
  // name; this method does not run the use case.
  public static void injectIsIssueHistoryEnabled(OndcOrderHistoryActivity instance,
      IsIssueHistoryAccessEnabledUseCase isIssueHistoryEnabled) {
    instance.isIssueHistoryEnabled = isIssueHistoryEnabled;
  }
}
