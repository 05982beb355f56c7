/*
 * Sets two independent fields on an OndcOrderDetailsActivity: its navigation and the use case
 * named for issue-creation enablement. Each static method writes only one field, so the call order
 * does not matter. Values are assigned as given, and null is stored too.
 */
package com.lanrotro.plantix.ondc;

import com.lanrotro.plantix.domain.ondc.usecase.issue.IsIssueCreationEnabledUseCase;
import com.lanrotro.plantix.navigation.OndcNavigation;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OndcOrderDetailsActivity_MembersInjector {
  // Replaces the navigation field on the activity with the argument.
  public static void injectNavigation(OndcOrderDetailsActivity instance,
      OndcNavigation navigation) {
    instance.navigation = navigation;
  }

  // Stores the use case in isIssueCreationEnabled; this method only assigns the field and does not
  // invoke the use case.
  public static void injectIsIssueCreationEnabled(OndcOrderDetailsActivity instance,
      IsIssueCreationEnabledUseCase isIssueCreationEnabled) {
    instance.isIssueCreationEnabled = isIssueCreationEnabled;
  }
}
