/*
 * Copies the given OndcNavigation into the activity's navigation field; null is stored unchanged,
 * and later calls overwrite it.
 */
package com.lanrotro.plantix.ondc;

import com.lanrotro.plantix.navigation.OndcNavigation;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OndcIssueReportActivity_MembersInjector {
  public static void injectNavigation(OndcIssueReportActivity instance, OndcNavigation navigation) {
    instance.navigation = navigation;
  }
}
