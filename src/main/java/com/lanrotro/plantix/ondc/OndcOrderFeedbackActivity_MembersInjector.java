/*
 * Writes the supplied OndcNavigation into the activity's navigation field, replacing any earlier
 * value and storing null as given.
 */
package com.lanrotro.plantix.ondc;

import com.lanrotro.plantix.navigation.OndcNavigation;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OndcOrderFeedbackActivity_MembersInjector {
  public static void injectNavigation(OndcOrderFeedbackActivity instance,
      OndcNavigation navigation) {
    instance.navigation = navigation;
  }
}
