/*
 * Writes a supplied OndcNavigation straight into the fragment's navigation field, replacing any
 * earlier value, with no null check.
 */
package com.lanrotro.plantix.ondc;

import com.lanrotro.plantix.navigation.OndcNavigation;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OndcIssueHistoryFragment_MembersInjector {
  public static void injectNavigation(OndcIssueHistoryFragment instance,
      OndcNavigation navigation) {
    instance.navigation = navigation;
  }
}
