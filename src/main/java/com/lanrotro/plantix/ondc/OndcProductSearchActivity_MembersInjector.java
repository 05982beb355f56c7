/*
 * Copies the supplied OndcNavigation into the search activity's navigation field, replacing any
 * earlier value, with no null check.
 */
package com.lanrotro.plantix.ondc;

import com.lanrotro.plantix.navigation.OndcNavigation;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OndcProductSearchActivity_MembersInjector {
  public static void injectNavigation(OndcProductSearchActivity instance,
      OndcNavigation navigation) {
    instance.navigation = navigation;
  }
}
