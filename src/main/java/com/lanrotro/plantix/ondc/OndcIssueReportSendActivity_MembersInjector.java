/*
 * Assigns the supplied OndcNavigation directly to the activity's navigation field, overwriting any
 * prior value and storing null as given.
 */
package com.lanrotro.plantix.ondc;

import com.lanrotro.plantix.navigation.OndcNavigation;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OndcIssueReportSendActivity_MembersInjector {
  public static void injectNavigation(OndcIssueReportSendActivity instance,
      OndcNavigation navigation) {
    instance.navigation = navigation;
  }
}
