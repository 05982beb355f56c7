/*
 * Writes an OndcNavigation directly into an OndcIssueDetailsConversationFragment's navigation
 * field, which must therefore be package-visible.
 */
package com.lanrotro.plantix.ondc;

import com.lanrotro.plantix.navigation.OndcNavigation;

public final class OndcIssueDetailsConversationFragment_MembersInjector {
  public static void injectNavigation(OndcIssueDetailsConversationFragment instance,
      OndcNavigation navigation) {
    instance.navigation = navigation;
  }
}
